/*
 * Pairs a ViewModel class with a function that builds that ViewModel from an xa value; both are
 * checked non-null when constructed and exposed through getters.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypedInitializer<T extends ViewModel> {
    public final Class<T> clazz;
    public final Function1<xa, T> initializer;

    public TypedInitializer(Class<T> clazz, Function1<? super xa, ? extends T> initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        // The unchecked cast drops the wildcards; calls still pass an xa and get back a T, because
        // the function takes a supertype of xa and returns a subtype of T.
        this.initializer = (Function1<xa, T>) initializer;
    }

    public final Class<T> getClazz() {
        return this.clazz;
    }

    public final Function1<xa, T> getInitializer() {
        return this.initializer;
    }
}
