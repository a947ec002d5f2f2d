package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

/**
 * 融合的流通道。
 */
public final class FusedChannelFlow<T> extends ChannelFlowOperator<T, T> {
    /** 带默认参数的构造器：mask 中置位的参数改用默认值。 */
    public FusedChannelFlow(bs flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2, zf defaultConstructorMarker) {
        // Bits of i2 pick defaults. 2 gives an empty context, 4 gives capacity -3, and 8 gives
        // SUSPEND. For example, i2 = 6 replaces the context and capacity but keeps the given
        // overflow strategy.
        this(flow, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    public FusedChannelFlow(bs<? extends T> flow, CoroutineContext coroutineContext, int i2, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i2, bufferOverflow);
    }

    @Override
    public ChannelFlow<T> OooO(CoroutineContext coroutineContext, int i2, BufferOverflow bufferOverflow) {
        // The new instance reuses the same upstream and changes only the context, capacity and
        // overflow.
        return new FusedChannelFlow<>(this.OooO0oo, coroutineContext, i2, bufferOverflow);
    }

    @Override
    public Object OooOOOo(cs<? super T> flowCollector, ca<? super tp1> continuation) {
        Object collect = this.OooO0oo.OooO00o(flowCollector, continuation);
        // A result equal to z50.OooO0Oo() is passed through unchanged. Any other result is
        // replaced by tp1.OooO00o.
        return collect == z50.OooO0Oo() ? collect : tp1.OooO00o;
    }
}
