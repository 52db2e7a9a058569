/*
 * Checks that the AboutPanel's button opens one dialog owned by the enclosing Frame and showing
 * the current year, and that a second press while it shows keeps the same dialog. Once the dialog
 * is hidden, by its OK button, a press builds a new one, and that one hides on its close box.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import org.junit.Test;

public class AboutPanelTest
{
    private static void press(Button b)
    {
        // Sending an ACTION_PERFORMED event straight to the button runs its listeners as a click
        // would.
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
    }

    @Test
    public void buttonOpensOneDialogThatCloses()
    {
        Frame frame = new Frame();
        Applet applet = new Applet();
        // The dialog is expected to be owned by this Frame, which sits above the applet that holds
        // the panel.
        frame.add(applet);
        AboutPanel about = new AboutPanel(applet);
        applet.add(about);

        press(about.button);
        Dialog dialog = about.dialog;
        assertTrue(dialog.isShowing());
        assertSame(frame, dialog.getOwner());
        String year = "" + Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(((Label) dialog.getComponent(0)).getText().contains(year));
        press(about.button);
        assertSame(dialog, about.dialog);

        // Index 1 is the OK button, added by Dialog's constructor after the label at index 0.
        press((Button) dialog.getComponent(1));
        assertFalse(dialog.isShowing());
        press(about.button);
        assertNotSame(dialog, about.dialog);
        about.dialog.dispatchEvent(new WindowEvent(about.dialog, WindowEvent.WINDOW_CLOSING));
        assertFalse(about.dialog.isShowing());
        // dispose frees the frame's native resources, and with them its owned dialogs.
        frame.dispose();
    }
}
