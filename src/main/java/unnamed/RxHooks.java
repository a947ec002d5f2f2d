package unnamed;

import rx.Subscription;
import rx.plugins.RxJavaHooks;

/**
 * Hooks Observable2 runs at creation, subscription and lift. Sources and operators pass through
 * unchanged; returned subscriptions and errors go through rxjava's installed hooks.
 */
public class RxHooks {
    public <T> Observable2.OnSubscribe<T> onCreate(Observable2.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    public <T> Observable2.OnSubscribe<T> onSubscribeStart(Observable2<? extends T> observable, Observable2.OnSubscribe<T> onSubscribe) {
        return onSubscribe;
    }

    public Subscription onSubscribeReturn(Subscription subscription) {
        return RxJavaHooks.onObservableReturn(subscription);
    }

    public Throwable onSubscribeError(Throwable error) {
        return RxJavaHooks.onObservableError(error);
    }

    public <T, R> Observable2.Operator<? extends R, ? super T> onLift(Observable2.Operator<? extends R, ? super T> operator) {
        return operator;
    }
}
