/*
 * Extends Kotlin's Continuation, which supplies context and resumeWith, with six methods. They
 * register a cancellation handler, resume with a value plus a handler, resume or fail through a
 * given CoroutineDispatcher, and tryResume and completeResume pass an opaque Object token.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public interface CancellableContinuation<T> extends Continuation<T> {
    void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

    void resumeWithHandler(T value, Function1<? super Throwable, Unit> onCancellation);

    void dispatchException(CoroutineDispatcher dispatcher, Throwable exception);

    void dispatchResume(CoroutineDispatcher dispatcher, T value);

    void completeResume(Object token);

    Object tryResume(T value, Object idempotent, Function1<? super Throwable, Unit> onCancellation);
}
