/*
 * Builds panels of StatLabels with exact sizes to check FlexibleGridLayout: each column is as wide
 * as its widest cell and each row as tall as its tallest, a zero row or column count follows from
 * the component count, and justify spreads leftover width.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class FlexibleGridLayoutTest
{
    /**
     * sizes holds width and height pairs, one pair per label.
     */
    private static Panel panel(FlexibleGridLayout layout, int... sizes)
    {
        Panel p = new Panel(layout);
        for (int i = 0; i < sizes.length; i += 2)
            p.add(new StatLabel("", sizes[i], sizes[i + 1], 0));
        return p;
    }

    @Test
    public void preferredSizeAndCells()
    {
        Panel p = panel(new FlexibleGridLayout(2, 2), 10, 5, 20, 7, 30, 3, 5, 9);
        // Columns are max(10, 30) = 30 and max(20, 5) = 20 wide, rows max(5, 7) = 7 and max(3, 9)
        // = 9 tall, plus one gap of 2 each way.
        assertEquals(new Dimension(30 + 20 + 2, 7 + 9 + 2), p.getPreferredSize());
        p.setSize(p.getPreferredSize());
        p.doLayout();
        // The fourth label, in row 1 and column 1, starts at 30 + 2 and 7 + 2 and is stretched to
        // its 20 by 9 cell.
        assertEquals(new Rectangle(32, 9, 20, 9), p.getComponent(3).getBounds());
    }

    @Test
    public void zeroRowsOrColumnsAreDerived()
    {
        // Three components in two columns need two rows.
        assertEquals(new Dimension(10 + 10 + 2, 5 + 5 + 2), panel(new FlexibleGridLayout(0, 2), 10, 5, 10, 5, 10, 5).getPreferredSize());
        // Three components in one row give three columns and two gaps of 2.
        assertEquals(new Dimension(10 * 3 + 4, 5), panel(new FlexibleGridLayout(1, 0), 10, 5, 10, 5, 10, 5).getPreferredSize());
    }

    @Test
    public void justifySpreadsExtraSpace()
    {
        Panel p = panel(new FlexibleGridLayout(1, 2, 0, 0, true, ""), 10, 5, 10, 5);
        p.setSize(30, 5);
        p.doLayout();
        // With no gaps, the 10 spare pixels are split evenly, making each cell 15 wide.
        assertEquals(new Rectangle(15, 0, 15, 5), p.getComponent(1).getBounds());
    }
}
