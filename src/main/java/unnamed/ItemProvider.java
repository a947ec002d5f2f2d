package unnamed;

import java.util.Set;

/**
 * The type Item provider.
 *
 */
public interface ItemProvider {
    /**
     * Gets the items.
     *
     * @return the items.
     */
    Set<Item> getItems();
}
