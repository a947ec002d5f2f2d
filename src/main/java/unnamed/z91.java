package unnamed;

/**
 * A segment of a segmented waiter queue; waiters are told the segment and their index in it
 * (kotlinx's Segment is internal).
 */
public abstract class z91<S extends z91<S>> {
}
