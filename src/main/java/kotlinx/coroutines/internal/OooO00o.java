package kotlinx.coroutines.internal;

public class OooO00o extends LockFreeLinkedListNode {
    @Override
    public boolean OooOOO0() {
        return false;
    }
}
