/*
 * Wraps a single event string in an immutable EventContract value.
 */
package unnamed;

public final class EventData implements EventContract {
    public final String event;

    public EventData(String event) {
        this.event = event;
    }

}
