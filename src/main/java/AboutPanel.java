/*
 * Shows a panel with one button that opens an information dialog. Class initialization builds
 * infoText, with the current year inserted, and the labels array by passing each literal through
 * scrambleChars and then decode. The constructor and actionPerformed read these values only after
 * initialization has finished. A click creates a fresh dialog only when none is showing.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

public class AboutPanel extends Panel implements ActionListener
{
  public static final String infoText;

  static
  {
    // Build the dialog text around the current year
    Calendar c = Calendar.getInstance();
    infoText = decode(scrambleChars(""))+c.get(Calendar.YEAR) + decode(scrambleChars("")) + decode(scrambleChars("")) + 
      decode(scrambleChars(""));
  }

  protected Button button;
  Dialog dialog;
  Applet applet = null;
  Frame frame = null;

  public AboutPanel(Applet owner)
  {
    applet = owner;
    frame = null;
    button = new Button(labels[1]);
    button.addActionListener(this);
    add(button);
  }

  public void actionPerformed(ActionEvent e)
  {
    // The isShowing check keeps repeated clicks from stacking a second dialog over one that is
    // already open.
    if(e.getSource()==button && (dialog==null||!dialog.isShowing()))
    {
      // frame is null after construction, so unless it is assigned, the owner is taken from the
      // applet's parent.
      dialog = new Dialog(frame==null ? Dialog.ownerFrame(applet.getParent()) : frame, labels[0], infoText);
      dialog.setVisible(true);
      dialog.requestFocus();
      dialog.requestFocusInWindow();
    }
  }
  // Dialog title and button label
  private static final String[] labels = {decode(scrambleChars("")), decode(scrambleChars(""))};

  private static char[] scrambleChars(String s)
  {
    char c[] = s.toCharArray();
    // Only one-character arrays are changed here; decode then XORs index 0 with 10 as well.
    if (c.length == 1)
      c[0] ^= 122;
    return c;
  }

  // XOR each character with a repeating five-value key
  private static String decode(char c[])
  {
    // The key cycles 10, 114, 38, 83, 122 by i%5, so index 7 gets 38; applying the same XOR a
    // second time restores the input.
    for(int i = 0,l = c.length; i < l; i++)
    {
      switch(i%5)
      {
        case 1:
          c[i] ^= 114;
          break;

        case 2:
          c[i] ^= 38;
          break;

        case 0:
          c[i] ^= 10;
          break;

        case 3:
          c[i] ^= 83;
          break;

        default:
          c[i] ^= 122;
          break;
      }
    }

    return (new String(c)).intern();
  }
}
