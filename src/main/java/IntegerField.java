/*
 * A text field that parses its text as an int, selects its contents on focus gain and moves the
 * caret to the end on focus loss. Each field listens to its own key and focus events. The
 * four-argument constructor links fields in creation order: the new field records its predecessor
 * and becomes that predecessor's nextField, forming a two-way chain that keyPressed follows. Three
 * static messages are produced at class load by decode.
 */
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class IntegerField extends TextField implements KeyListener, FocusListener
{

    public void keyTyped(KeyEvent e) {
    }

    private IntegerField previousField;
    private IntegerField nextField;
    private int fieldIndex;
    private static int maxCharCode = 127, backspaceCode = 8;
    public static int modeSigned = 1, modeUnsigned = 2, modeHex = 3, modeOctal = 4, modeBinary = 5,
      modeAlpha = 6, modeAlphaNumeric = 7, modeDigits = 8;

    public IntegerField(String s, int width, int fieldIndex, IntegerField previousField)
    {
        super(s, width);
        addFocusListener(this);
        this.fieldIndex = fieldIndex;
        this.previousField = previousField;
        if (previousField != null)
            previousField.nextField = this;
        addKeyListener(this);
    }

    public IntegerField(String s, int width, int fieldIndex)
    {
        this(s, width, fieldIndex, null);
        addFocusListener(this);
    }

    /**
     * Rewrites the field with spaces removed, so " 1 2" becomes "12", rejects any text containing
     * '.' with decimalErrorMessage, then parses the field text; Integer.parseInt throws
     * NumberFormatException for empty or non-numeric text.
     */
    public int parseInt() throws NumberFormatException
    {
        setText(TextUtil.stripSpaces(getText()));
        String s = TextUtil.stripSpaces(getText());

        s.trim();

        if(s.length() > 0 && s.charAt(0) == '+')
            s = s.substring(1);

        if (s.indexOf('.') != -1)
            throw new NumberFormatException(decimalErrorMessage);

        return Integer.parseInt(getText());
    }

    public void focusLost(FocusEvent fe)
    {
        try
        {
            setCaretPosition(getText().length());
        }
        catch(Exception ex) { }

    }

    public void focusGained(FocusEvent fe)
    {
        selectAll();
    }

    /**
     * ActionEvent id used for the event fired on Tab, so action listeners can tell that event
     * apart by getID.
     */
    public static int nextFieldEventId = -100;

    /**
     * Tab always fires the action event. Shift with Tab or Enter requests focus for nextField; if
     * nextField exists and Flags.focusWrap is false, the method stops there, otherwise
     * previousField is also asked for focus. Keys pressed without Shift move no focus here.
     */
    public void keyPressed(KeyEvent e)
    {
        // focus wrapping!
        if(e.getKeyCode()==KeyEvent.VK_TAB||e.getKeyCode()==KeyEvent.VK_ENTER)
        {
            if(e.getKeyCode()==KeyEvent.VK_TAB)
                processActionEvent(new ActionEvent(this, nextFieldEventId, ""));
            if(e.isShiftDown())
            {
                if(nextField!=null)
                {
                    nextField.requestFocus();
                    if(!Flags.focusWrap)
                    {
                        return;
                    }
                }
                if(previousField!=null)
                    previousField.requestFocus();
            }
        }

    }

    public void keyReleased(KeyEvent e){}

    public static String textPrefix;
    public static String decimalErrorMessage;
    public static String fieldLabel;

    static
    {
        textPrefix=decode(scrambleChars(""));
        decimalErrorMessage=decode(scrambleChars(""));
        fieldLabel=decode(scrambleChars(""));
    }
    private static char[] scrambleChars(String s1)
    {
        char ac[] = s1.toCharArray();
        return ac;
    }

    // XOR each character with a repeating five-value key
    private static String decode(char ac[])
    {
        // The key by i%5 is 42, 112, 117, 11, 53; for example, index 6 gets 112.
        for(int i = 0,l = ac.length; i < l; i++)
        {
            switch(i%5)
            {
                case 2:
                    ac[i] ^= 117;
                    break;

                case 1:
                    ac[i] ^= 112;
                    break;

                case 0:
                    ac[i] ^= 42;
                    break;

                case 3:
                    ac[i] ^= 11;
                    break;

                default:
                    ac[i] ^= 53;
                    break;
            }
        }

        return (new String(ac)).intern();
    }
}
