package unnamed;

/**
 * An action on a list row: action 1 = edit the row's item, 2 = open its menu; item is the row's
 * data.
 */
public interface ItemActionListener {
    void onItemAction(int position, int action, Object item);
}
