package unnamed;

/**
 * Marks a type as an item (KeyedItem).
 */
public interface ItemMarker {
}
