/*
 * Defines how sharing is started: given a callback for the subscriber count, it returns a flow of
 * sharing commands. The companion holds two shared instances, an EagerStart returned by OooO00o()
 * and a StartedLazily returned by OooO0O0().
 */
package kotlinx.coroutines.flow;

import unnamed.EagerStart;
import unnamed.Flow;
import unnamed.TypedCallback;

public interface SharingStarted {
    /**
     * Static shortcut to the companion singleton, through which callers reach both shared
     * instances.
     */
    public static final Companion OooO00o_4 = Companion.$$INSTANCE;

    public static final class Companion {
        public static final Companion $$INSTANCE = new Companion();
        public static final SharingStarted OooO0O0 = new EagerStart();
        public static final SharingStarted OooO0OO = new StartedLazily();

        public final SharingStarted OooO00o() {
            return OooO0O0;
        }

        public final SharingStarted OooO0O0() {
            return OooO0OO;
        }
    }

    Flow<SharingCommand> command(TypedCallback<Integer> subscriptionCount);
}
