/*
 * Declares one boolean test over any object, without generic typing.
 */
package unnamed;

public interface Predicate {
    boolean test(Object t);
}
