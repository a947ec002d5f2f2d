/*
 * Single-method interface for anything that can supply a CharSequence on demand.
 */
package unnamed;

public interface TextProvider {
   CharSequence getText();
}
