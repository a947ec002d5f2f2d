package unnamed;

public final class CompletedWithCancellation {
    public final gx<Throwable, tp1> onCancellation;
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
        if (!y50.OooO00o(this.result, completedWithCancellation.result)) {
            return false;
        }
        return y50.OooO00o(this.onCancellation, completedWithCancellation.onCancellation);
    }

    @Override
    public int hashCode() {
        // A null result hashes as 0, matching equals, which treats two null results as equal.
        Object obj = this.result;
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }

    /**
     * The cast is unchecked: a handler that accepts any supertype of Throwable can also take a
     * Throwable.
     */
    public CompletedWithCancellation(Object obj, gx<? super Throwable, tp1> onCancellation) {
        this.result = obj;
        this.onCancellation = (gx<Throwable, tp1>) onCancellation;
    }
}
