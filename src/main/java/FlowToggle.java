/**
 * One public static switch, off at start, that any code may set.
 */
public class FlowToggle
{
    public static boolean enabled = false;
}
