/**
 * Gives access to the AbstractElement a value stands for, through asElement.
 */
public interface ValueHolder
{
    AbstractElement asElement();
}
