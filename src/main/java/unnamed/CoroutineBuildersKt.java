package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

/**
 * 协程构建器。
 */
public final class CoroutineBuildersKt {

    /**
     * Forwards all four arguments unchanged and returns whatever g2.OooO00o returns.
     */
    public static final t60 launch(ra coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart,
                                   ux<? super ra, ? super ca<? super tp1>, ? extends Object> function2) {
        return g2.OooO00o(coroutineScope, coroutineContext, coroutineStart, function2);
    }

    /**
     * The extra int and Object go to g2.OooO0O0 untouched. This overload adds no checks of its
     * own.
     */
    public static t60 launch(ra coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart2,
                               ux function2, int i2, Object obj) {
        return g2.OooO0O0(coroutineScope, coroutineContext, coroutineStart2, function2, i2, obj);
    }

    /**
     * Returns Object rather than T, because the result of g2.OooO0OO is passed back as is.
     */
    public static final <T> Object withContext(CoroutineContext coroutineContext,
                                               ux<? super ra, ? super ca<? super T>, ? extends Object> function2, 
                                               ca<? super T> continuation) {
        return g2.OooO0OO(coroutineContext, function2, continuation);
    }
}
