package unnamed;

/**
 * A ResultCallback with nothing to record.
 */
public final class ObjectCallbackImpl implements ResultCallback {
    // The first commit kept no body here: a waiter with nothing to record.
    @Override
    public void onResult(z91<?> instance, int value) {
    }
}
