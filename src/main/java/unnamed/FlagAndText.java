/*
 * Mutable pair of a flag and a text, defaulting to false and an empty string.
 */
package unnamed;

public class FlagAndText {
    public boolean enabled = false;
    public String text = "";
}
