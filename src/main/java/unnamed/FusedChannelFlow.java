/*
 * Wraps an upstream Flow as a ChannelFlowOperator, which keeps that flow together with context,
 * capacity and overflow settings. create makes a new instance over the same upstream with new
 * settings, and flowCollect hands the collector straight to the upstream's collect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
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
    public FusedChannelFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Worked example: i2 = 14 sets bits 2, 4 and 8, giving EmptyCoroutineContext, capacity -3
        // and BufferOverflow.SUSPEND; bit 1 is never tested, so flow always passes through as
        // given.
        this(flow, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 4) != 0 ? -3 : i, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    public FusedChannelFlow(Flow<? extends T> flow, CoroutineContext coroutineContext, int i2, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i2, bufferOverflow);
    }

    @Override
    public ChannelFlow<T> create(CoroutineContext coroutineContext, int i2, BufferOverflow bufferOverflow) {
        // Only the settings change; this.flow is shared with the copy.
        return new FusedChannelFlow<>(this.flow, coroutineContext, i2, bufferOverflow);
    }

    @Override
    public Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // No channel is created in this method; each value the upstream emits reaches
        // flowCollector directly.
        Object collect = this.flow.collect(flowCollector, continuation);
        // A result equal to COROUTINE_SUSPENDED is passed through unchanged. Any other result is
        // replaced by Unit.INSTANCE.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
