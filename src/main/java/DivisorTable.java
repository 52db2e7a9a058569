/**
 * Stores row n of Pascal's triangle, C(n,0) through C(n,n), from MathUtil.binomial and reports
 * whether any entry is divisible by a given divisor. When MathUtil.haltFlag is set at call time,
 * both loops stop after entry 0.
 */
public class DivisorTable
{

    int n;
    int[] binomials;

    public DivisorTable(int n)
    {
        boolean halt = MathUtil.haltFlag;
        this.n = n;
        binomials = new int[this.n + 1];
        for (int j = 0; j < binomials.length; j++)
        {
            binomials[j] = MathUtil.binomial(this.n, j);
            if(halt)break;
        }
    }

    public boolean hasDivisor(int divisor)
    {
        boolean halt = MathUtil.haltFlag;
        boolean hasDivisor=false;
        for (int j = 0; j < binomials.length; j++)
        {
            if (binomials[j] % divisor == 0)
            {
                hasDivisor=true;
                if(!halt)return hasDivisor;
            }
            if(halt)break;
        }
        return hasDivisor;
    }
}
