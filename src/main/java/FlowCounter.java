/**
 * One public static counter, starting at zero, shared by all code.
 */
public class FlowCounter
{
    public static int count = 0;
}
