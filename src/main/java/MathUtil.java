public class MathUtil
{

    public static int binomial(int n, int j)
    {
        return (int) (factorial(n) / (factorial(j) * factorial(n - j)));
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
