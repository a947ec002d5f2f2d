/*
 * An item type that joins BaseItem and ItemMarker and exposes a string key.
 */
package unnamed;

public interface KeyedItem<T> extends BaseItem, ItemMarker {
    String getKey();
}
