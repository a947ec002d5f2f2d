package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * A continuation resumed at most once over an intercepted delegate (kotlinx's
 * CancellableContinuationImpl is internal). getResult returns the result when the resume came
 * first, otherwise the suspension marker, and the later resume goes on to the delegate. After
 * initCancellability a cancelled Job of the context resumes it with the cancellation cause.
 */
public class SendContinuation<T> implements Continuation<T>, ResultCallback {
    public final Continuation<T> delegate;
    public final int resumeMode;
    /** 0 undecided, 1 the caller suspended, 2 resumed before the caller asked. */
    private final AtomicInteger decision = new AtomicInteger();
    private final AtomicBoolean resumed = new AtomicBoolean();
    private volatile Object result;
    private volatile DisposableHandle parentHandle;
    public volatile z91<?> segment;
    public volatile int index = -1;

    public SendContinuation(Continuation<? super T> delegate, int resumeMode) {
        this.delegate = (Continuation<T>) delegate;
        this.resumeMode = resumeMode;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    public void initCancellability() {
        Job job = getContext().get(Job.Key);
        if (job != null && !resumed.get()) {
            parentHandle = job.invokeOnCompletion(true, true, cause -> {
                if (cause != null) {
                    resumeWith(ResultKt.createFailure(cause));
                }
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void resumeWith(Object result) {
        if (!resumed.compareAndSet(false, true)) {
            return;
        }
        DisposableHandle handle = parentHandle;
        if (handle != null) {
            handle.dispose();
        }
        this.result = result;
        if (!decision.compareAndSet(0, 2)) {
            delegate.resumeWith(result);
        }
    }

    public Object getResult() {
        if (decision.compareAndSet(0, 1)) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        Object value = result;
        ResultKt.throwOnFailure(value);
        return value;
    }

    public void callCancelHandler(CancelHandler handler, Throwable cause) {
        try {
            handler.invoke(cause);
        } catch (Throwable e) {
            CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), e);
        }
    }

    public void callCancelAction(Function1<? super Throwable, Unit> action, Throwable cause) {
        try {
            action.invoke(cause);
        } catch (Throwable e) {
            CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), e);
        }
    }

    /** Records the queue segment and index where this continuation waits. */
    @Override
    public void onResult(z91<?> segment, int index) {
        this.segment = segment;
        this.index = index;
    }
}
