/**
 * Element whose equality is fixed: an object equals itself, or any ValueHolder whose asElement
 * passes the subclass's matches test; hashCode stays for subclasses to define.
 */
public abstract class AbstractRelation extends AbstractElement
{

        @Override
	public final boolean equals(Object object)
	{
		if(this == object)
        {
			return true;
		}
		if(object instanceof ValueHolder && matches( ((ValueHolder) object).asElement() ) )
		{
			return true;
		}
		return false;
	}
        
        abstract boolean matches(AbstractElement object);
        
        @Override
        public abstract int hashCode();
}
