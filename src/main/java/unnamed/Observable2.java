/*
 * Implements a small push stream in the RxJava 1 style: each Observable2 holds one OnSubscribe
 * callback that is handed every new Subscriber, and the shared RxHooks may wrap that callback on
 * creation, subscription, lifting and error. Operators chain through lift, which builds a new
 * Observable2 whose callback turns the downstream subscriber into an upstream one and then runs
 * this instance's callback with it. delay is built this way. Subscribing calls onStart first, then
 * the hooked callback, and sends any non-fatal failure to onError.
 */
package unnamed;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.observers.SafeSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import java.util.concurrent.TimeUnit;

import rx.exceptions.OnErrorNotImplementedException;

public class Observable2<T> {
    /**
     * Holds the hooks object returned at class initialization; every method here goes through this
     * one reference.
     */
    public static final RxHooks HOOKS = RxPlugins.getInstance().getHooks();

    public final OnSubscribe<T> onSubscribe;



    public Observable2(OnSubscribe<T> onSubscribe) {
        this.onSubscribe =onSubscribe;
    }


    public static <T> Subscription doSubscribe(Subscriber<? super T> subscriber, Observable2<T> observable) {

        if(subscriber==null) {
            throw new IllegalArgumentException("observer can not be null");
        }
        if(observable.onSubscribe==null) {
            throw new IllegalStateException("onSubscribe function can not be null.");

        }

        // onStart runs on the caller's own subscriber, before wrapping and before the callback can
        // emit anything.
        subscriber.onStart();
        if(!(subscriber instanceof SafeSubscriber)) {
            subscriber=  new SafeSubscriber<>(subscriber);
        }
        try {
            RxHooks hooks =HOOKS;
            // The hook may substitute the callback. The returned subscription comes from
            // onSubscribeReturn, given the wrapped subscriber.
            hooks.onSubscribeStart(observable, observable.onSubscribe).call(subscriber);
            return  hooks.onSubscribeReturn(subscriber);
        } catch (Throwable error) {
            // Fatal errors are rethrown at once; any other error passes through onSubscribeError
            // before reaching onError.
            Exceptions.throwIfFatal(error);

            try {
                subscriber.onError(HOOKS.onSubscribeError(error));
            } catch (Throwable secondError) {
                Exceptions.throwIfFatal(secondError);
                // If onError fails as well, both are combined: the first error's message goes in
                // the text and the second error becomes the cause. The result is reported to the
                // hook and thrown.
                RuntimeException wrapped = new RuntimeException("Error occurred attempting to subscribe [" + error.getMessage() + "] and then again while trying to pass to onError.", secondError);
                HOOKS.onSubscribeError(wrapped);
                throw wrapped;
            }

            // Once the error has reached onError, the caller gets an empty subscription instead of
            // an exception.
            return Subscriptions.empty();
        }

    }

    public static RxHooks getHooks() {
        return HOOKS;
    }

    public static final <T> Observable2<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable2<T>( getHooks().onCreate(onSubscribe));
    }


    public final  <R> Observable2<R> lift(Operator<? extends R, ? super T> operator) {
        return new Observable2<R>(new Observable2.OnSubscribe<R>() {
            @Override
            public void call(Subscriber<? super R> subscriber) {
                try {
                    // The operator, possibly replaced by the onLift hook, turns the downstream
                    // subscriber into the one that this instance's callback pushes to.
                    Subscriber liftedSubscriber = (Subscriber)Observable2.getHooks().onLift(operator).call(subscriber);

                    try {
                        liftedSubscriber.onStart();
                        Observable2.this.onSubscribe.call(liftedSubscriber);
                    } catch (Throwable error) {
                        Exceptions.throwIfFatal(error);
                        liftedSubscriber.onError(error);
                    }

                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    subscriber.onError(error);
                }
            }
        });
    }

    public final Subscription subscribe2(Subscriber<? super T> subscriber) {
        return doSubscribe(subscriber, this);
    }

    /**
     * Same flow as doSubscribe, but with no null checks and no SafeSubscriber wrapping, so the
     * subscriber gets calls exactly as the callback makes them.
     */
    public final Subscription subscribe(Subscriber<? super T> subscriber) {
        try {
            subscriber.onStart();
            RxHooks hooks = HOOKS;
            hooks.onSubscribeStart(this, this.onSubscribe).call(subscriber);
            return hooks.onSubscribeReturn(subscriber);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            try {
                subscriber.onError(HOOKS.onSubscribeError(error));
            } catch (Throwable secondError) {
                Exceptions.throwIfFatal(secondError);
                RuntimeException wrapped = new RuntimeException("Error occurred attempting to subscribe [" + error.getMessage() + "] and then again while trying to pass to onError.", secondError);
                HOOKS.onSubscribeError(wrapped);
                throw wrapped;
            }
            return Subscriptions.empty();
        }
    }

    /**
     * Wraps a single onNext callback. Completion is ignored, and an error is raised as
     * OnErrorNotImplementedException rather than dropped.
     */
    public final Subscription subscribe(ValueCallback3<? super T> onNext) {

        if(onNext==null) {
            throw new IllegalArgumentException("onNext can not be null");

        }
        return this.subscribe2(new Subscriber<T>() {
            @Override
            public final void onCompleted() {
                //nothing
            }

            @Override
            public final void onError(Throwable e) {
                throw new OnErrorNotImplementedException(e);
            }

            @Override
            public final void onNext(T t) {
                onNext.call(t);
            }
        });
    }

    /**
     * Runs on the computation scheduler when none is given.
     */
    public final Observable2<T> delay(long delay, TimeUnit unit) {
        return this.delay(delay, unit, Schedulers.computation());

    }

    public final Observable2<T> delay(long delay, TimeUnit unit, Scheduler scheduler) {
        return this.lift(new OnSubscribeTimer<>(delay, unit, scheduler));
    }

    /**
     * Maps a downstream subscriber of R to the upstream subscriber of T that lift feeds.
     */
    public interface Operator<R, T> extends Func1<Subscriber<? super R>, Subscriber<? super T>> {

    }

    public interface  OnSubscribe<T> extends ValueCallback3<Subscriber<? super T>> {

    }
}
