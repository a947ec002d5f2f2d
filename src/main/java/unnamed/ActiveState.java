/*
 * A stateless marker whose toString gives Active; callers share the single ACTIVE instance.
 */
package unnamed;

public final class ActiveState implements StateMarker {
    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
