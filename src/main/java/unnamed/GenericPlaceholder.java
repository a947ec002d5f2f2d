/*
 * Adds no members of its own beyond implementing Placeholder.
 */
package unnamed;

public final class GenericPlaceholder<T> implements Placeholder {
}
