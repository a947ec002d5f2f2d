package unnamed;

import rx.Subscriber;

/**
 * Declares no constructor, so it compiles only while Subscriber keeps an accessible no-arg
 * constructor.
 */
public final class MappedValue<T,R> extends Subscriber<T> {
    // The first commit kept no body here: an empty subscriber that ignores every notification.
    @Override public void onNext(T t) { }
    @Override public void onError(Throwable e) { }
    @Override public void onCompleted() { }
}
