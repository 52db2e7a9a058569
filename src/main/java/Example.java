// Example: plays the browser's part, a Frame holding an applet with an About button and a number field; Enter draws that many numbers into a tally
import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Example
{
    public static void main(String[] args)
    {
        Frame frame = new Frame("Example");
        Applet applet = new Applet();
        frame.add(applet);
        applet.add(new AboutPanel(applet));
        // Starts with the text 100, so pressing Enter without editing draws one hundred numbers.
        final IntegerField field = new IntegerField("100", 6, 0);
        applet.add(field);
        // A single row label gives the tally one row, and its hits and attempts are fed only by
        // the listener below.
        final TallyFrame tally = new TallyFrame(null, null, new String[] {"below one half"}, "Tally", true, applet, null);
        // Declared final, like field and tally, so the anonymous listener below can read it.
        final MatrixRng rng = new MatrixRng();

        field.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int n;
                try
                {
                    // Text that is not a whole number, such as a decimal or blank text, makes
                    // parseInt throw.
                    n = field.parseInt();
                }
                catch (NumberFormatException ex)
                {
                    // A bad entry draws nothing and leaves the tally as it was, unshown if never
                    // shown.
                    return;
                }
                // A zero or negative count skips the loop but still shows the tally.
                for (int i = 0; i < n; i++)
                {
                    // next() stays in [0, 1), as its test checks, so each draw falls below one
                    // half with chance one half; a hit goes to recordSuccess, a miss to
                    // recordAttempt.
                    if (rng.next() < 0.5)
                        tally.recordSuccess();
                    else
                        tally.recordAttempt();
                }
                tally.setVisible(true);
            }
        });
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Closing the outer frame ends the program, while the tally and dialogs only hide
                // when closed.
                System.exit(0);
            }
        });
        // pack sizes the frame to its contents' preferred sizes before it is first shown.
        frame.pack();
        frame.setVisible(true);
    }
}
