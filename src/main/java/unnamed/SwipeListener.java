/*
 * Reports swipe progress on an item: each of the four methods gets the item position and a
 * direction, and the move and settle calls also get an exposure value and a menu flag.
 */
package unnamed;

/**
 * The interface Swipe listener.
 */
public interface SwipeListener {

    void onSwipeStart(int pos, int direction);

    void onSwipeMove(int pos, int direction, float exposure, boolean canExecuteMenu);

    void onSwipeEnd(int pos, int direction);

    void onSwipeSettle(int pos, int direction, float exposure, boolean executeMenu);

}
