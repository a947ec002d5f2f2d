package unnamed;

/**
 * A ghost made by GhostViewHelper: the stand-in that draws a view elsewhere while the view itself
 * is hidden.
 */
public interface GhostViewHandle {
}
