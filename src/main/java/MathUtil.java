/**
 * Integer helpers. binomial forms C(n,j) as a running product (n-j+i)/i, and each step is exact:
 * C(5,2) goes 1*4/1=4, then 4*5/2=10. factorial multiplies n down to 2 and stops after one step
 * when haltFlag is set.
 */
public class MathUtil
{

    public static int binomial(int n, int j)
    {
        long binomial = 1;
        for (int i = 1; i <= j; i++)
            binomial = binomial * (n - j + i) / i;
        return (int) binomial;
    }

    public static long factorial(int n)
    {
        boolean halt = haltFlag;
        long factorial=1;
        while(n>1)
        {
            factorial*=n;
            n-=1;
            if(halt)break;
        }
        return factorial;
    }
    public static boolean haltFlag = false;
}
