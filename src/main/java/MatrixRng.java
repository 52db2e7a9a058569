/*
 * Generates pseudo-random doubles in [0, 1) by repeatedly multiplying a 48-bit state by fixed
 * multiplier digits 502, 1521, 4071, 2107 and keeping the low 48 bits. The state is kept as four
 * base-4096 digits in state[1..4], with digit 1 most significant. The constructor draws four
 * Random ints, divides each by 10 until its magnitude is at most 10000, and passes their absolute
 * values to setSeed and setSeedStatic. nextDouble reads only the instance arrays; the static
 * arrays are filled by setSeedStatic alone. MathUtil.haltFlag cuts each loop short, and nextDouble
 * and setSeed flip AbstractValue.flag and haltFlag.
 */
import java.util.Random;

public class MatrixRng {

    int seed[] = {0, 0, 0, 0, 1};
    double weight1, weight2, weight3, weight4, modulus2;
    int state[] = new int[5];
    int multipliers[] = new int[5];

    public MatrixRng() {
        boolean halt = MathUtil.haltFlag;
        // Busy-wait about ten milliseconds before seeding
        long t = System.currentTimeMillis();
        while (System.currentTimeMillis() - t < 10) {
            if (halt) {
                break;
            }
        }
        Random r = new Random();
        int[] seedArr = new int[4];
        for (int i = 0; i < 4; i++) {
            seedArr[i] = r.nextInt();
            // For example, 123456789 shrinks to 1234.
            while (Math.abs(seedArr[i]) > 10000) {
                seedArr[i] = seedArr[i] / 10;
                if (halt) {
                    break;
                }
            }
            if (halt) {
                break;
            }
        }
        setSeed(Math.abs(seedArr[0]), Math.abs(seedArr[1]), Math.abs(seedArr[2]), Math.abs(seedArr[3]));

        setSeedStatic(Math.abs(seedArr[0]), Math.abs(seedArr[1]), Math.abs(seedArr[2]), Math.abs(seedArr[3]));

    }
    static int seedDigits[] = {0, 0, 0, 0, 1};
    static double inverseModulus, inverseModulusSquared, inverseModulusCubed, inverseModulusQuartic, modulus;
    static int stateStatic[] = new int[5];
    static int multipliersStatic[] = new int[5];

    // Multiplies the state by the multiplier in base 2^12 digits, keeping the low four digits,
    // and returns the new state as a fraction in [0, 1).
    public double nextDouble() {
        boolean halt = MathUtil.haltFlag;
        int partialProducts[] = new int[5];
        // Each entry sums the digit products that land in that position; products that would land
        // above digit 1 are never formed, which reduces the result modulo 2^48.
        partialProducts[1] = state[1] * multipliers[4] + state[2] * multipliers[3] + state[3] * multipliers[2] + state[4] * multipliers[1];
        partialProducts[2] = state[2] * multipliers[4] + state[3] * multipliers[3] + state[4] * multipliers[2];
        partialProducts[3] = state[3] * multipliers[4] + state[4] * multipliers[3];
        partialProducts[4] = state[4] * multipliers[4];
        // Carries move from digit 4 up to digit 1, and any carry out of digit 1 is dropped.
        state[4] = partialProducts[4] % (int) modulus2;
        partialProducts[3] += (int) (partialProducts[4] / modulus2);
        state[3] = partialProducts[3] % (int) modulus2;
        partialProducts[2] += (int) (partialProducts[3] / modulus2);
        state[2] = partialProducts[2] % (int) modulus2;
        partialProducts[1] += (int) (partialProducts[2] / modulus2);
        state[1] = partialProducts[1] % (int) modulus2;
        // weightk equals 2^(-12k), so the result is the state divided by 2^48.
        double rand = weight1 * state[1] + weight2 * state[2] + weight3 * state[3] + weight4 * state[4];
        if (halt) {
            AbstractValue.flag = !AbstractValue.flag;
        }
        return rand;
    }

    public double next() {
        return nextDouble();
    }

    public void setSeed(int numberToStartWith1, int numberToStartWith2, int numberToStartWith3, int numberToStartWith4) {
        boolean halt = MathUtil.haltFlag;
        seed[1] = numberToStartWith1;
        seed[2] = numberToStartWith2;
        seed[3] = numberToStartWith3;
        // Doubling plus one makes the value odd, then steps of 500 bring it below 10000: 6000
        // becomes 12001, then 9501.
        numberToStartWith4 = numberToStartWith4 * 2 + 1;
        while (numberToStartWith4 >= 10000) {
            numberToStartWith4 -= 500;
            if (halt) {
                break;
            }
        }
        seed[4] = numberToStartWith4;
        multipliers[1] = 502;
        multipliers[2] = 1521;
        multipliers[3] = 4071;
        multipliers[4] = 2107;
        state[1] = 0;
        state[2] = 0;
        state[3] = 0;
        state[4] = 1;
        modulus2 = Math.pow(2, 12);
        weight1 = Math.pow(2, -12);
        weight2 = weight1 * weight1;
        weight3 = weight1 * weight2;
        weight4 = weight1 * weight3;
        for (int i = 1; i <= 4; i++) {
            state[i] = seed[i];
            if (halt) {
                break;
            }
        }
        // The lowest digit must be odd
        state[4] = 2 * (state[4] / 2) + 1;
        // When AbstractValue.flag is set, haltFlag becomes the opposite of the value read on
        // entry.
        if (AbstractValue.flag) {
            MathUtil.haltFlag = !halt;
        }
    }

    /**
     * Fills the static arrays the same way, but takes digit 4 as given before forcing it odd.
     */
    public static void setSeedStatic(int numberToStartWith1, int numberToStartWith2, int numberToStartWith3, int numberToStartWith4) {
        boolean halt = MathUtil.haltFlag;
        seedDigits[1] = numberToStartWith1;
        seedDigits[2] = numberToStartWith2;
        seedDigits[3] = numberToStartWith3;
        seedDigits[4] = numberToStartWith4;
        multipliersStatic[1] = 502;
        multipliersStatic[2] = 1521;
        multipliersStatic[3] = 4071;
        multipliersStatic[4] = 2107;
        stateStatic[1] = 0;
        stateStatic[2] = 0;
        stateStatic[3] = 0;
        stateStatic[4] = 1;

        modulus = Math.pow(2, 12);
        inverseModulus = Math.pow(2, -12);
        inverseModulusSquared = inverseModulus * inverseModulus;
        inverseModulusCubed = inverseModulus * inverseModulusSquared;
        inverseModulusQuartic = inverseModulus * inverseModulusCubed;

        for (int i = 1; i <= 4; i++) {
            stateStatic[i] = seedDigits[i];
            if (halt) {
                break;
            }
        }

        stateStatic[4] = 2 * (stateStatic[4] / 2) + 1;
    }
}
