/**
 * Two public static boolean switches, both off until some code sets them.
 */
public class Flags
{
    public static boolean stop = false;
    public static boolean focusWrap = false;
}
