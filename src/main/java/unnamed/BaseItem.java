package unnamed;

/**
 * The common type of keyed items (KeyedItem).
 */
public interface BaseItem {
}
