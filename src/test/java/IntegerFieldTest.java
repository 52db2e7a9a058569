/*
 * Checks that IntegerField.parseInt ignores spaces anywhere and accepts a leading plus sign, but
 * throws NumberFormatException for a decimal, a word or blank text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class IntegerFieldTest
{
    @Test
    public void parseIntStripsSpacesAndTakesPlus()
    {
        assertEquals(123, new IntegerField(" + 1 23 ", 6, 0).parseInt());
    }

    @Test
    public void parseIntRejectsDecimalWordAndEmpty()
    {
        for (String s : new String[] {"1.5", "abc", " "})
        {
            try
            {
                new IntegerField(s, 6, 0).parseInt();
                // Reached only if parseInt returned; the message names the input that parsed.
                fail(s);
            }
            catch (NumberFormatException expected) { }
        }
    }
}
