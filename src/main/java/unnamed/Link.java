/*
 * A chain node that gives an IntRange and the following link.
 */
package unnamed;

public interface Link {
    IntRange getRange();

    Link next();
}
