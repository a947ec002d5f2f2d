/*
 * Helpers that add a timeout clause to a coroutine select builder: one passes the value straight
 * to onTimeout, and the other first converts it with DurationUtils.toDelayMillis.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.selects.SelectBuilder;


public final class SelectTimeoutKt {
    public static final <R> void selectOnTimeout(SelectBuilder<? super R> selectBuilder, long j, Function1<? super Continuation<? super R>, ? extends Object> block) {
        selectBuilder.onTimeout(j, block);
    }

    public static final <R> void selectOnDelay(SelectBuilder<? super R> selectBuilder, long j, Function1<? super Continuation<? super R>, ? extends Object> block) {
        selectOnTimeout(selectBuilder, DurationUtils.toDelayMillis(j), block);
    }
}
