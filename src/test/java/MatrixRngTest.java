/*
 * Checks MatrixRng against a direct recomputation: each next multiplies a 48-bit state by a fixed
 * constant modulo 2^48 and returns state / 2^48.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatrixRngTest
{
    @Test
    public void nextIsStateTimesMultiplierModulo2To48()
    {
        MatrixRng rng = new MatrixRng();
        rng.setSeed(1234, 9999, 17, 4000);
        long mask = (1L << 48) - 1;
        long multiplier = ((502L * 4096 + 1521) * 4096 + 4071) * 4096 + 2107;
        // Seed parts are base-4096 digits, and the last enters as 2 * 4000 + 1 = 8001, which makes
        // the state odd.
        long state = (((1234L * 4096 + 9999) * 4096 + 17) * 4096 + 8001) & mask;
        for (int i = 0; i < 1000; i++)
        {
            state = (state * multiplier) & mask;
            double next = rng.next();
            // A delta of 0 demands the exact same double.
            assertEquals(state / Math.pow(2, 48), next, 0.0);
            assertTrue(next >= 0 && next < 1);
        }
    }
}
