/*
 * Sizes a text label by the numbers passed in rather than by its text, which lets layouts be
 * tested with exact cell sizes.
 */
import java.awt.Dimension;
import java.awt.Label;

// A label of fixed preferred and minimum size
public class StatLabel extends Label
{
    private Dimension size;

    public StatLabel(String text, int width, int height, int alignment)
    {
        super(text, alignment);
        size = new Dimension(width, height);
    }

    public Dimension getPreferredSize()
    {
        // A fresh copy on each call, so a caller that changes the result cannot change this
        // label's size.
        return new Dimension(size);
    }

    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
}
