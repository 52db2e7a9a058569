/*
 * Drives TallyFrame through recordSuccess and recordAttempt and reads the texts of its labels. The
 * first test checks the labels for each row and for the total, then that the close box only hides
 * the frame and that showing it again still shows the same count. Its action button clears the
 * counts, and its measure button hides that frame. The second test, with both block names and no
 * applet, checks that resetSecondaryCounts clears only the second block of counters, and that the
 * measure button leaves this frame showing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import org.junit.Test;

public class TallyFrameTest
{
    private static void press(Button b)
    {
        // Sends the event straight to the button, as a click would.
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
    }

    /**
     * Records all hits first, then all misses.
     */
    private static void record(TallyFrame f, int hits, int misses)
    {
        for (int i = 0; i < hits; i++) f.recordSuccess();
        for (int i = 0; i < misses; i++) f.recordAttempt();
    }

    @Test
    public void countsResetsHidesAndShowsAgain()
    {
        TallyFrame f = new TallyFrame(null, null, new String[] {"red", "green"}, "tally", true, new Applet(), null);
        f.setVisible(true);
        record(f, 3, 2);
        assertEquals("35", f.everyRowHits[1].getText());
        assertEquals("60", f.everyRowAttempts[1].getText());
        assertEquals("610", f.totalRowHits.getText());
        assertEquals("60", f.totalRowAttempts.getText());

        // These records are made while counting is off.
        f.setCounting(false);
        record(f, 1, 1);
        f.setCounting(true);
        f.resetSecondaryCounts();
        assertEquals("35", f.everyRowHits[0].getText());

        // The close box only hides the frame; showing it again brings back the same labels.
        f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
        assertFalse(f.isVisible());
        f.setVisible(true);
        assertEquals("35", f.everyRowHits[0].getText());

        press(f.actionButton);
        assertEquals("00", f.everyRowHits[0].getText());
        assertEquals("0", f.totalRowAttempts.getText());
        press(f.measureButton);
        assertFalse(f.isVisible());
        f.dispose();
    }

    @Test
    public void secondBlockCountsAndResetsAlone()
    {
        // Unlike the first test, both block names are given and no applet.
        TallyFrame f = new TallyFrame("first", "second", new String[] {"red", "green"}, "tally", true, null, null);
        f.setVisible(true);
        record(f, 1, 1);
        assertEquals("12", f.secondaryCountersRowHits[0].getText());
        assertEquals("24", f.secondaryCountersTotalRowHits.getText());
        // Clears the second block only; everyRowHits keeps its count, as the check below shows.
        f.resetSecondaryCounts();
        assertEquals("00", f.secondaryCountersRowHits[0].getText());
        assertEquals("00", f.secondaryCountersTotalRowHits.getText());
        assertEquals("12", f.everyRowHits[0].getText());
        press(f.measureButton);
        assertTrue(f.isVisible());
        f.dispose();
    }
}
