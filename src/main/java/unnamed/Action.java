/*
 * Declares a callback that takes no arguments, returns nothing and runs some action through call.
 */
package unnamed;

public interface Action {
    void call();
}
