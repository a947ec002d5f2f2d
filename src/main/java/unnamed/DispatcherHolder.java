package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Context element marking that an undispatched coroutine may be among the callers; the element is
 * its own key (kotlinx's UndispatchedMarker is private).
 */
public final class DispatcherHolder {
    public static final Marker dispatcher = new Marker();

    public static final class Marker extends AbstractCoroutineContextElement implements CoroutineContext.Key<Marker> {
        private Marker() {
            super(null);
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return this;
        }
    }
}
