/*
 * Immutable pair of a result value and a callback that takes a Throwable, with equality, hashing
 * and a readable string built over both fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedWithCancellation {
    public final Function1<Throwable, Unit> onCancellation;
    public final Object result;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) obj;
        // The result is compared first with Intrinsics.areEqual, which treats two nulls as equal,
        // so a null result is allowed.
        if (!Intrinsics.areEqual(this.result, completedWithCancellation.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.onCancellation, completedWithCancellation.onCancellation);
    }

    @Override
    public int hashCode() {
        Object obj = this.result;
        // Combines as 31 * hash(result) + hash(onCancellation), using 0 for a null result;
        // onCancellation is dereferenced here, so it must be non-null.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }

    public CompletedWithCancellation(Object obj, Function1<? super Throwable, Unit> onCancellation) {
        this.result = obj;
        this.onCancellation = (Function1<Throwable, Unit>) onCancellation;
    }
}
