/*
 * A linked-list node subclass whose isRemoved check returns false on every call.
 */
package kotlinx.coroutines.internal;

public class OooO00o extends LockFreeLinkedListNode {
    @Override
    public boolean isRemoved() {
        return false;
    }
}
