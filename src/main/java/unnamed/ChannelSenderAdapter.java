/*
 * Adapts a SendContinuation to ResultCallback by passing each select result and int straight to
 * the wrapped continuation.
 */
package unnamed;

import kotlinx.coroutines.channels.ChannelResult;

public final class ChannelSenderAdapter<E> implements ResultCallback {
    public final SendContinuation<ChannelResult<? extends E>> delegate;

    public ChannelSenderAdapter(SendContinuation<? super ChannelResult<? extends E>> delegate) {
        // An unchecked cast through the raw type narrows the wildcard bound to one concrete type
        // for the field.
        this.delegate = (SendContinuation<ChannelResult<? extends E>>) (SendContinuation) delegate;
    }

    @Override
    public void onResult(z91<?> select, int result) {
        delegate.onResult(select, result);
    }
}
