package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscriber;
import rx.internal.operators.OperatorDelay;

/**
 * Observable2 operator that delays every notification by the given time on the scheduler (rxjava's
 * OperatorDelay does the work).
 */
public final class OnSubscribeTimer<T> implements Observable2.Operator<T, T> {
    public final OperatorDelay<T> delay;

    public OnSubscribeTimer(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = new OperatorDelay<T>(delay, unit, scheduler);
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return delay.call(child);
    }
}
