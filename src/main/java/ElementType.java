/**
 * Declares no methods, so implementing it adds only a type relationship.
 */
public interface ElementType
{
}
