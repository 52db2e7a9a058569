// One column, a row for each component in the order added
public class BorderSpec extends FlexibleGridLayout
{
    public BorderSpec(String alignment)
    {
        // Zero rows: the row count follows the number of components added
        super(0, 1, 2, 2, false, alignment);
    }
}
