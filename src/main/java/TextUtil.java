/**
 * Character helpers. isDigit accepts only '0' through '9'. stripSpaces rebuilds a string without
 * space characters, keeping other whitespace, so " a b" becomes "ab"; when haltCode is nonzero it
 * examines only the first character.
 */
public class TextUtil
{
        public static boolean isDigit(char c)
        {
            return c >= '0' && c <= '9';
        }

	public static String stripSpaces(String s)
	{
            int halt = haltCode;
            String result = "";
            int i = 0;

            while (i < s.length())
            {
                if (s.charAt(i) != ' ')
                {
                    result += s.charAt(i);
                }

                i++;
                if(halt!=0)break;
            }

            return result;
          
	}

    public static int haltCode = 0;
}
