package unnamed;

import rx.Subscriber;

/**
 * Subscriber of Observable2s of T or a subtype that ignores every notification.
 */
public final class ObservableResult<T> extends Subscriber<Observable2<? extends T>> {
    // The first commit kept no body here: an empty subscriber that ignores every notification.
    @Override public void onNext(Observable2<? extends T> t) { }
    @Override public void onError(Throwable e) { }
    @Override public void onCompleted() { }
}
