package unnamed;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.selects.OnTimeout;

public final class SelectTimeoutKt {
    /**
     * Registers a clause that fires after j. If it fires first, block runs.
     */
    public static final <R> void selectOnTimeout(SelectClauseBuilder<? super R> selectBuilder, long j, SuspendBlock<? super SuspendContinuation<? super R>, ? extends Object> block) {
        selectBuilder.registerClause(new OnTimeout(j).getSelectClause(), block);
    }

    /**
     * Passes j through DelayKt first, then registers it like selectOnTimeout.
     */
    public static final <R> void selectOnDelay(SelectClauseBuilder<? super R> selectBuilder, long j, SuspendBlock<? super SuspendContinuation<? super R>, ? extends Object> block) {
        selectOnTimeout(selectBuilder, DelayKt.OooO0Oo(j), block);
    }
}
