/*
 * Checks MathUtil's factorial and binomial on small inputs, and DivisorTable.hasDivisor, which
 * holds when some entry of the given Pascal's triangle row is a multiple of the number.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DivisorTableTest
{
    @Test
    public void binomialAndFactorial()
    {
        assertEquals(1, MathUtil.factorial(0));
        assertEquals(3628800, MathUtil.factorial(10));
        assertEquals(15, MathUtil.binomial(6, 2));
    }

    @Test
    public void hasDivisorInPascalRow()
    {
        DivisorTable row = new DivisorTable(4); // 1 4 6 4 1
        // Only the entry 6 is a multiple of 3.
        assertTrue(row.hasDivisor(3));
        assertFalse(row.hasDivisor(5));
        assertFalse(new DivisorTable(31).hasDivisor(2)); // every entry of row 31 is odd
    }
}
