package unnamed;

/**
 * An item that an ItemProvider lists.
 */
public interface Item {
}
