/**
 * Element whose computeElement returns itself, so AbstractValue's equals, hashCode and asElement
 * delegate back to this object; subclasses must supply their own equality and hashing.
 */
public abstract class AbstractElement extends AbstractValue implements ElementType
		
{
    @Override
        public AbstractElement computeElement()
        {
            return this;
            
        }
        
        public abstract int hashCode();
        public abstract boolean equals(Object object);
        public static boolean flag2=false;
}
