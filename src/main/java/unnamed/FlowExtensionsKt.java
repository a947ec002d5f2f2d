/*
 * Exposes kotlinx.coroutines Flow operators as static methods callable from Java. The first
 * parameter is the receiver flow, collector or scope. Suspending calls take a Continuation last
 * and return Object, which under Kotlin's calling convention is either the result or the
 * suspension marker. Builders such as buffer, distinctUntilChanged and flowOf return a new Flow at
 * once. Some wrappers reach a FlowKt member of another name, such as mapLatest, transformLatest,
 * catchImpl and fixedPeriodTicker, and behave as that member does.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import java.util.Collection;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Thin static entry points that forward each call to kotlinx FlowKt and add no checks of their own;
 * only the $default bridges fill in defaults. Any rule on empty flows, nulls or errors comes from the callee.
 */
public final class FlowExtensionsKt {
   public static final <T> Object emitAll(FlowCollector<? super T> $this$emitAll, Flow<? extends T> flow, Continuation<? super Unit> $completion) {
      return FlowKt.emitAll($this$emitAll, flow, $completion);
   }

   public static final <T> Flow<T> buffer(Flow<? extends T> $this$buffer, int capacity, BufferOverflow onBufferOverflow) {
      return FlowKt.buffer($this$buffer, capacity, onBufferOverflow);
   }

   /**
    * Kotlin default-argument bridge: bits set in mask mark which of capacity and onBufferOverflow
    * take their defaults (BUFFERED, i.e. -2, and SUSPEND); the marker is unused.
    */
   public static Flow buffer$default(Flow $this$buffer, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
      // Example: mask 3 ignores both passed values and yields buffer(flow, -2, SUSPEND), while
      // mask 2 keeps the given capacity but forces SUSPEND.
      return FlowKt.buffer($this$buffer, (mask & 1) != 0 ? -2 : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
   }

   public static final <T> Object collectCatching(Flow<? extends T> $this$collectCatching, FlowCollector<? super T> collector, Continuation<? super Throwable> $completion) {
      // The Continuation is typed for a Throwable, so the suspended result is a Throwable rather
      // than a collected value.
      return FlowKt.catchImpl($this$collectCatching, collector, $completion);
   }

   public static final Object collectAndDiscard(Flow<?> $this$collectAndDiscard, Continuation<? super Unit> $completion) {
      // Runs the flow to completion and drops every emitted value, so only its side effects
      // matter.
      return FlowKt.collect($this$collectAndDiscard, $completion);
   }

   public static final <T> Object count(Flow<? extends T> $this$count, Continuation<? super Integer> $completion) {
      return FlowKt.count($this$count, $completion);
   }

   public static final <T> Object collectLatest(Flow<? extends T> $this$collectLatest, Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> action, Continuation<? super Unit> $completion) {
      // collectLatest cancels the action still running for an older value when a newer one
      // arrives.
      return FlowKt.collectLatest($this$collectLatest, action, $completion);
   }

   public static final <T> Object countWhere(Flow<? extends T> $this$countWhere, Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate, Continuation<? super Integer> $completion) {
      return FlowKt.count($this$countWhere, predicate, $completion);
   }

   public static final <T> Flow<T> distinctUntilChanged(Flow<? extends T> $this$distinctUntilChanged) {
      // Drops only consecutive equal values: 1, 1, 2, 1 emits 1, 2, 1.
      return FlowKt.distinctUntilChanged($this$distinctUntilChanged);
   }

   public static final <T> Object emitAllFromChannel(FlowCollector<? super T> $this$emitAllFromChannel, ReceiveChannel<? extends T> channel, Continuation<? super Unit> $completion) {
      return FlowKt.emitAll($this$emitAllFromChannel, channel, $completion);
   }

   public static final void ensureFlowActive(FlowCollector<?> $this$ensureFlowActive) {
      FlowKt.ensureActive($this$ensureFlowActive);
   }

   /**
    * first, last, single, firstOrNull, singleOrNull and lastOrNull all forward to the same class. Only
    * the member called differs, so check the target before swapping one for another.
    */
   public static final <T> Object first(Flow<? extends T> $this$first, Continuation<? super T> $completion) {
      // On an empty flow first throws NoSuchElementException while firstOrNull returns null;
      // single also throws when more than one value arrives.
      return FlowKt.first($this$first, $completion);
   }

   public static final <T> Object last(Flow<? extends T> $this$last, Continuation<? super T> $completion) {
      return FlowKt.last($this$last, $completion);
   }

   public static final <T> Object firstWhere(Flow<? extends T> $this$firstWhere, Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate, Continuation<? super T> $completion) {
      return FlowKt.first($this$firstWhere, predicate, $completion);
   }

   public static final <T> Object lastWhere(Flow<? extends T> $this$lastWhere, Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate, Continuation<? super T> $completion) {
      // Unlike firstWhere, this filters first and then takes the last survivor; when nothing
      // passes, last sees an empty flow and throws NoSuchElementException.
      return FlowKt.last(FlowKt.filter($this$lastWhere, predicate), $completion);
   }

   public static final ReceiveChannel<Unit> ticker(CoroutineScope $this$ticker, long delayMillis, long initialDelayMillis) {
      return FlowKt.fixedPeriodTicker($this$ticker, delayMillis, initialDelayMillis);
   }

   public static final <T> Flow<T> flowBuilder(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // Wraps the block in a cold flow, so the block runs anew for each collector.
      return FlowKt.flow(block);
   }

   public static ReceiveChannel ticker$default(CoroutineScope $this$ticker, long delayMillis, long initialDelayMillis, int mask, Object marker) {
      // Only mask bit 2 is checked: with it set the initial delay falls back to delayMillis, so
      // mask 2 with delayMillis 500 also waits 500 ms before the first tick.
      return FlowKt.fixedPeriodTicker($this$ticker, delayMillis, (mask & 2) != 0 ? delayMillis : initialDelayMillis);
   }

   public static final <T> Flow<T> flowOf(T value) {
      return FlowKt.flowOf(value);
   }

   public static final <S, T extends S> Object reduce(Flow<? extends T> $this$reduce, Function3<? super S, ? super T, ? super Continuation<? super S>, ? extends Object> operation, Continuation<? super S> $completion) {
      // Starts the accumulator with the first value and folds each later value in; an empty flow
      // makes reduce throw NoSuchElementException.
      return FlowKt.reduce($this$reduce, operation, $completion);
   }

   public static final <T> Object single(Flow<? extends T> $this$single, Continuation<? super T> $completion) {
      return FlowKt.single($this$single, $completion);
   }

   public static final <T> Object firstOrNull(Flow<? extends T> $this$firstOrNull, Continuation<? super T> $completion) {
      return FlowKt.firstOrNull($this$firstOrNull, $completion);
   }

   public static final <T, R> Flow<R> flatMapMerge(Flow<? extends T> $this$flatMapMerge, Function2<? super T, ? super Continuation<? super R>, ? extends Object> transform) {
      // Forwards to mapLatest, so each new upstream value cancels the transform still running for
      // the previous one.
      return FlowKt.mapLatest($this$flatMapMerge, transform);
   }

   public static final <T> ReceiveChannel<T> produceIn(Flow<? extends T> $this$produceIn, CoroutineScope scope) {
      // Starts collecting in the given scope right away and hands values out through the returned
      // channel; cancelling the channel cancels that collection.
      return FlowKt.produceIn($this$produceIn, scope);
   }

   public static final <T> Object singleOrNull(Flow<? extends T> $this$singleOrNull, Continuation<? super T> $completion) {
      // Returns null when the flow is empty or emits more than one value.
      return FlowKt.singleOrNull($this$singleOrNull, $completion);
   }

   public static final <T> Object lastOrNull(Flow<? extends T> $this$lastOrNull, Continuation<? super T> $completion) {
      return FlowKt.lastOrNull($this$lastOrNull, $completion);
   }

   public static final <T, C extends Collection<? super T>> Object toCollection(Flow<? extends T> $this$toCollection, C destination, Continuation<? super C> $completion) {
      // Adds each value to the given collection and returns that same instance.
      return FlowKt.toCollection($this$toCollection, destination, $completion);
   }

   public static final <T, R> Flow<R> flowTransform(Flow<? extends T> $this$flowTransform, Function3<? super FlowCollector<? super R>, ? super T, ? super Continuation<? super Unit>, ? extends Object> transform) {
      // Forwards to transformLatest, so a new upstream value cancels the block still running for
      // the previous one.
      return FlowKt.transformLatest($this$flowTransform, transform);
   }
}
