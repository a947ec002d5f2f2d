package unnamed;

public final class ChannelSenderAdapter<E> implements ResultCallback {
    public final SendContinuation<kotlinx.coroutines.channels.OooO00o<? extends E>> delegate;

    public ChannelSenderAdapter(SendContinuation<? super kotlinx.coroutines.channels.OooO00o<? extends E>> delegate) {
        // The unchecked raw-type cast drops the wildcard so a consumer of any supertype fits the
        // field.
        this.delegate = (SendContinuation<kotlinx.coroutines.channels.OooO00o<? extends E>>) (SendContinuation) delegate;
    }

    @Override
    public void onResult(z91<?> select, int result) {
        // Forwards both arguments unchanged.
        delegate.onResult(select, result);
    }
}
