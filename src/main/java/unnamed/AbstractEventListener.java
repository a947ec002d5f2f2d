/*
 * Base listener whose two event callbacks do nothing until a subclass overrides them.
 */
package unnamed;

public abstract class AbstractEventListener {

    public void onEvent() {}
    public void onTimedEvent(long time, String reason) {}

}
