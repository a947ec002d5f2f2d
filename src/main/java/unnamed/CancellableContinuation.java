package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Handlers registered here receive the cancellation cause as a Throwable.
 */
public interface CancellableContinuation<T> extends Continuation<T> {
    void invokeOnCancellation(ErrorHandler<? super Throwable, Unit> handler);

    void resumeWithHandler(T value, ErrorHandler<? super Throwable, Unit> onCancellation);

    void dispatchException(CoroutineDispatcher dispatcher, Throwable exception);

    void dispatchResume(CoroutineDispatcher dispatcher, T value);

    void completeResume(Object token);

    Object tryResume(T value, Object idempotent, ErrorHandler<? super Throwable, Unit> onCancellation);
}
