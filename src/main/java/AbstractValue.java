/**
 * Base for values that reduce to an element. hashCode, equals and asElement all delegate to
 * computeElement, so two holders are equal when their elements are, and any ValueHolder is
 * compared through its asElement. The static flag is read and toggled by MatrixRng.
 */
public abstract class AbstractValue implements ValueHolder
{

	public abstract AbstractElement computeElement();
        
        public int hashCode()
        {
            return computeElement().hashCode();
        }
        
        public boolean equals(Object object)
        {
            if(this==object)
            {
                return true;
            }
            if(!(object instanceof ValueHolder))
            {
                return false;
            }
            ValueHolder value=(ValueHolder)object;
            return computeElement().equals(value.asElement());
        }

	public AbstractElement asElement()
	{
		return computeElement();
	}
        public static boolean flag=false;
}
