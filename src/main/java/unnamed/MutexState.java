package unnamed;

/**
 * The two marker states of a flow slot: empty (claimed, nothing pending) and locked (a signal is
 * pending). They are compared by identity.
 */
public final class MutexState {
    public static final Object EMPTY = new Object() {
        @Override
        public String toString() {
            return "EMPTY";
        }
    };
    public static final Object LOCKED = new Object() {
        @Override
        public String toString() {
            return "LOCKED";
        }
    };

    public static Object getEmpty() {
        return EMPTY;
    }

    public static Object getLocked() {
        return LOCKED;
    }
}
