// One row, a cell for each component in the order added
public class FlowSpec extends FlexibleGridLayout
{
    public FlowSpec(String alignment)
    {
        // Zero columns: the column count follows the number of components added
        super(1, 0, 2, 2, false, alignment);
    }
}
