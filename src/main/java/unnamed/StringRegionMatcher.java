package unnamed;

public class StringRegionMatcher extends BaseStringMatcher {
    /**
     * Handles comparison of 2 character with optional
     * case insensitivity.  It accounts for multi-character
     * values which only match when case insensitive.
     */
    public static final boolean charsMatch( char srcChar,  char dstChar,  boolean ignoreCase) {
        if (srcChar == dstChar) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }

        // if the chars don't match and we are ignoring case
        // do a case insensitive match
         char cu1 = Character.toUpperCase(srcChar);
         char cu2 = Character.toUpperCase(dstChar);
        // Upper-casing alone misses some pairs, so the lower-case forms of the upper-cased chars
        // are compared too.
        if (cu1 == cu2 || Character.toLowerCase(cu1) == Character.toLowerCase(cu2)) {
            return true;
        }
        return false;
    }

}
