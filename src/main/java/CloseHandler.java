import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Hides its window when the close box is pressed, so it can be shown again
public class CloseHandler extends WindowAdapter
{
    private Window window;

    public CloseHandler(Window window)
    {
        this.window = window;
    }

    /**
     * Runs on the close box; the window is only hidden, never disposed
     */
    public void windowClosing(WindowEvent e)
    {
        // Not checked for null, so a null window fails here on close
        window.setVisible(false);
    }
}
