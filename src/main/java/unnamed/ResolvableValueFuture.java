/*
 * Future completed by hand: create makes an empty one, and set, made public here, stores the value
 * and reports whether this call completed the future.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResolvableValueFuture<V> extends AbstractResolvableFuture<V> {

    public static <V> ResolvableValueFuture<V> create() {
        return new ResolvableValueFuture<>();
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }
}
