/*
 * Provides one shared callback that does nothing and can serve as either an Action or a
 * single-value callback. empty() returns that same instance whatever type arguments the caller
 * asks for, which works because the callback holds no state.
 */
package unnamed;

public final class EmptyCallbacks {

    public static final EmptyCallback EMPTY = new EmptyCallback();

    public static final class EmptyCallback<T0, T1, T2, T3, T4, T5, T6, T7, T8>
            implements Action, ValueCallback3<T0> {
        @Override
        public void call() {
            // Empty body
        }

        @Override
        public void call(T0 value) {
            // Empty body
        }
    }

    public static <T0, T1, T2, T3, T4, T5, T6, T7, T8>
    EmptyCallback<T0, T1, T2, T3, T4, T5, T6, T7, T8> empty() {
        return EMPTY;
    }
}
