/*
 * Wraps an ObservedSource or a FlowSource in its matching adapter type, after Kotlin's null check
 * on the receiver throws if it is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertersKt {
    public static final SourceAdapter toSourceAdapter(ObservedSource observableSource) {
        Intrinsics.checkNotNullParameter(observableSource, "<this>");
        return new ObservableSourceAdapter(observableSource);
    }

    public static final FlowAdapter toFlowAdapter(FlowSource flowSource) {
        Intrinsics.checkNotNullParameter(flowSource, "<this>");
        return new FlowSourceAdapter(flowSource);
    }
}
