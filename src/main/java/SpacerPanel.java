import java.awt.Dimension;
import java.awt.Panel;

// A blank gap of small fixed height between rows and their total
public class SpacerPanel extends Panel
{
    public Dimension getPreferredSize()
    {
        // A fresh Dimension each call, so callers may change it freely
        return new Dimension(1, 6);
    }
}
