/*
 * RxJava scheduler whose every worker is a fresh NewThreadWorker built on one shared thread
 * factory using the RxNewThreadScheduler- prefix; getInstance returns the static INSTANCE.
 */
package unnamed;

import rx.Scheduler;
import rx.Scheduler.Worker;
import rx.internal.schedulers.NewThreadWorker;
import rx.internal.util.RxThreadFactory;

public final class NewThreadScheduler extends Scheduler {
    public static final RxThreadFactory THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler-");
    public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();

    @Override
    public Worker createWorker() {
        return new NewThreadWorker(THREAD_FACTORY);
    }

    public static NewThreadScheduler getInstance() {
        return INSTANCE;
    }
}
