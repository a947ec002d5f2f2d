/*
 * Subclasses supply transform; by default every string is accepted and getLimit returns 5.
 */
package unnamed;

public abstract class StringFilter {
    public boolean accepts(final String str) {
        return true;
    }
    
    public int getLimit() {
        return 5;
    }
    
    public abstract String transform(final String value);
}
