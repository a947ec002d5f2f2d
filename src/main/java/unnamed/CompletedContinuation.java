/*
 * Holds the outcome of a continuation: the result, plus an optional cancel handler, cancellation
 * function, idempotent-resume token and cancellation cause. callOnCancellation runs the stored
 * hooks through a SendContinuation. copy and copyWithDefaults build changed instances. equals,
 * hashCode and toString cover all five fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function1<Throwable, Unit> onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Runs the cancel handler first and then the cancellation function, each only if present, with
     * the same cause; the continuation does the actual invoking.
     */
    public final void callOnCancellation(SendContinuation<?> continuation, Throwable cause) {
        CancelHandler cancelHandler = this.cancelHandler;
        if (cancelHandler != null) {
            continuation.callCancelHandler(cancelHandler, cause);
        }
        Function1<Throwable, Unit> cancelAction = this.onCancellation;
        if (cancelAction != null) {
            continuation.callCancelAction(cancelAction, cause);
        }
    }

    /**
     * Each mask bit nulls one argument: 2 the handler, 4 the function, 8 the token, 16 the cause.
     * The result has no bit and is always kept. For mask 6 the handler and the function become
     * null while the token and the cause are kept.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, (mask & 8) != 0 ? null : idempotentResume, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * Each mask bit replaces the matching argument with this instance's field: 1 result, 2
     * handler, 4 function, 8 token, 16 cause. With mask 15 only cancelCause comes from the
     * arguments, giving a copy that differs only in its cause.
     */
    public static CompletedContinuation copyWithDefaults(CompletedContinuation completedContinuation, Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause, int mask, Object marker) {
        if ((mask & 1) != 0) {
            result = completedContinuation.result;
        }
        if ((mask & 2) != 0) {
            cancelHandler = completedContinuation.cancelHandler;
        }
        if ((mask & 4) != 0) {
            onCancellation = completedContinuation.onCancellation;
        }
        if ((mask & 8) != 0) {
            idempotentResume = completedContinuation.idempotentResume;
        }
        if ((mask & 16) != 0) {
            cancelCause = completedContinuation.cancelCause;
        }
        return completedContinuation.copy(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    public final CompletedContinuation copy(Object result, CancelHandler cancelHandler, Function1<? super Throwable, Unit> onCancellation, Object idempotentResume, Throwable cancelCause) {
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    /**
     * A non-null cause alone marks the outcome as cancelled; the result plays no part.
     */
    public final boolean isCancelled() {
        return cancelCause != null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        // Compares fields with null-safe equality, so instances with equal fields and nulls in the
        // same places are equal.
        if (Intrinsics.areEqual(this.result, completedContinuation.result) && Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) && Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        Object result = this.result;
        // Polynomial hash with multiplier 31 over the five fields in declaration order. Null
        // fields count as 0, and the fields are the same ones equals compares.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int i = 0;
        int hashCode2 = (hashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function1<Throwable, Unit> cancelAction = this.onCancellation;
        int hashCode3 = (hashCode2 + (cancelAction == null ? 0 : cancelAction.hashCode())) * 31;
        Object obj = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj == null ? 0 : obj.hashCode())) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return hashCode4 + i;
    }

    public String toString() {
        return "CompletedContinuation(result=" + this.result
                + ", cancelHandler=" + this.cancelHandler
                + ", onCancellation=" + this.onCancellation
                + ", idempotentResume=" + this.idempotentResume
                + ", cancelCause=" + this.cancelCause + ")";
    }
}
