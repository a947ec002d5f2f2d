/*
 * Main coroutine dispatcher that refuses all work. dispatch goes through dispatchUnconfined and
 * scheduleResumeAfterDelay through scheduleResume; these, isDispatchNeeded and invokeOnTimeout
 * each end in throwMissingError. The cause and message given at construction are read only to
 * build that error and the toString text.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.KotlinNothingValueException;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Delay;

/**
 * Every dispatch and scheduling path ends in throwMissingError. Only toString and getImmediate return
 * normally.
 */
public final class MissingMainDispatcher extends MainCoroutineDispatcher implements Delay {
    public final Throwable cause;
    public final String message;

    public MissingMainDispatcher(Throwable cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    /**
     * Always throws. With a cause, it throws IllegalStateException carrying that cause, and a
     * non-null message is appended after ". ": message "m" gives "Module with the Main dispatcher
     * had failed to initialize. m".
     */
    public final Void throwMissingError() {
        // Without a cause the helper is called, and a KotlinNothingValueException follows if it
        // returns.
        if (this.cause == null) {
            NothingValueHelper.throwNothingValue();
            throw new KotlinNothingValueException();
        }
        StringBuilder append = new StringBuilder().append("Module with the Main dispatcher had failed to initialize");
        String str = this.message;
        String it = str;
        if (it != null) {
            String str2 = ". " + it;
            str = str2;
        } else {
            str = null;
        }
        // A null message leaves the base text with nothing appended.
        if (str == null) {
            str = "";
        }
        String sb = append.append(str).toString();
        throw new IllegalStateException(sb, this.cause);
    }

    @Override
    public Object delay(long time, Continuation<? super Unit> continuation) {
        // Delay's own default, which ends in scheduleResumeAfterDelay and so throws too.
        return Delay.DefaultImpls.delay(this, time, continuation);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
        scheduleResume(timeMillis, continuation);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        // The throw after the call is never reached, since throwMissingError always throws, but
        // the method needs it to end without returning a value.
        throwMissingError();
        throw new KotlinNothingValueException();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatchUnconfined(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        throwMissingError();
        throw new KotlinNothingValueException();
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        // Returns itself, so code asking for an immediate dispatcher meets the same failures.
        return this;
    }

    public Void dispatchUnconfined(CoroutineContext context, Runnable block) {
        throwMissingError();
        throw new KotlinNothingValueException();
    }

    public Void scheduleResume(long timeMillis, CancellableContinuation<? super Unit> continuation) {
        throwMissingError();
        throw new KotlinNothingValueException();
    }

    @Override
    public String toString() {
        // Example: cause e gives "Dispatchers.Main[missing, cause=" + e + "]"; a null cause gives
        // "Dispatchers.Main[missing]".
        return "Dispatchers.Main[missing" + (this.cause != null ? ", cause=" + this.cause : "") + ']';
    }
}
