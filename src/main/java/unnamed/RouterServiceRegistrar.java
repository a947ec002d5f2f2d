/*
 * A hook invoker that looks up the descriptor's type through TheRouter, but only when its index is
 * 0. Any exception is swallowed, and the method always returns null.
 */
package unnamed;

import com.therouter.TheRouter;

public final class RouterServiceRegistrar implements Invoker {
    @Override
    public <T> T invoke(String hookWho, Object obj, HookDescriptor hookDescriptor) {
        if (hookDescriptor != null && hookDescriptor.getIndex() == 0) {
            try {
                TheRouter.get(Class.forName(hookDescriptor.getType()));
            } catch (Exception unused) {
            }
            return null;
        }
        return null;
    }
}
