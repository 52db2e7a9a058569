/*
 * Tests, through small subclasses, that an AbstractValue compares and hashes by the element
 * computeElement yields, and that an AbstractRelation's equals holds for a value whose element it
 * matches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AbstractValueTest
{
    static class Element extends AbstractElement
    {
        int v;
        Element(int v) { this.v = v; }
        /**
         * Hash and equality both go by v, so two Elements with the same number count as equal.
         */
        public int hashCode() { return v; }
        public boolean equals(Object o) { return o instanceof Element && ((Element) o).v == v; }
    }

    static class Sum extends AbstractValue
    {
        int a, b;
        Sum(int a, int b) { this.a = a; this.b = b; }
        /**
         * Builds a new Element on each call, so equal values rest on Element.equals, not on
         * identity.
         */
        public AbstractElement computeElement() { return new Element(a + b); }
    }

    static class Multiple extends AbstractRelation
    {
        int k;
        Multiple(int k) { this.k = k; }
        /**
         * A multiple of k matches; anything that is not an Element never does.
         */
        boolean matches(AbstractElement e) { return e instanceof Element && ((Element) e).v % k == 0; }
        public int hashCode() { return k; }
    }

    @Test
    public void valuesCompareThroughTheirElement()
    {
        assertTrue(new Sum(1, 2).equals(new Sum(3, 0)));
        // A Sum equals a bare Element of the same number: 1 + 2 against 3.
        assertTrue(new Sum(1, 2).equals(new Element(3)));
        assertFalse(new Sum(1, 2).equals(new Sum(2, 2)));
        assertFalse(new Sum(1, 2).equals("3"));
        assertEquals(new Element(3).hashCode(), new Sum(1, 2).hashCode());
    }

    @Test
    public void relationEqualsGoesThroughMatches()
    {
        // 4 + 2 = 6 is a multiple of 3, while 4 + 3 = 7 is not.
        assertTrue(new Multiple(3).equals(new Sum(4, 2)));
        assertFalse(new Multiple(3).equals(new Sum(4, 3)));
        assertFalse(new Multiple(3).equals("6"));
    }
}
