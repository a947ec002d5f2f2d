/*
 * Generic DataCollector implementation; its body declares no members and never uses T.
 */
package unnamed;

public final class GenericCallback<T> implements DataCollector {
}
