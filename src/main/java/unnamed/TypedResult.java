package unnamed;

import rx.Subscriber;

/**
 * Subscriber that ignores every notification.
 */
public final class TypedResult<T> extends Subscriber<T> {
    // The first commit kept no body here: an empty subscriber that ignores every notification.
    @Override public void onNext(T t) { }
    @Override public void onError(Throwable e) { }
    @Override public void onCompleted() { }
}
