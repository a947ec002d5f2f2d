package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

/**
 * 协程构建器。
 */
public final class CoroutineBuildersKt {

    /**
     * Forwards all four arguments unchanged and returns whatever BuildersKt.launch returns.
     */
    public static final Job launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart,
                                   Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        return BuildersKt.launch(coroutineScope, coroutineContext, coroutineStart, function2);
    }

    /**
     * Bit 1 of the int takes the empty context, bit 2 CoroutineStart.DEFAULT; the Object is unused. This overload adds no checks of its
     * own.
     */
    public static Job launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart2,
                               Function2 function2, int i2, Object obj) {
        return BuildersKt.launch(coroutineScope, (i2 & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 2) != 0 ? CoroutineStart.DEFAULT : coroutineStart2, function2);
    }

    /**
     * Returns Object rather than T, because the result of BuildersKt.withContext is passed back as is.
     */
    public static final <T> Object withContext(CoroutineContext coroutineContext,
                                               Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, 
                                               Continuation<? super T> continuation) {
        return BuildersKt.withContext(coroutineContext, function2, continuation);
    }
}
