/*
 * Flow that collects its source through a TransformingCollector, which receives the downstream
 * collector plus the stored transformer and options.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new wrapper is built on each collect call, so each collector gets its own. A
        // suspension marker is returned as is; otherwise Unit is returned.
        Object collect = source.collect(new TransformingCollector(flowCollector, transformer, options), continuation);
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    public TransformingFlow(Flow flow, FlowTransformer transformer, TransformOptions options) {
        this.source = flow;
        this.transformer = transformer;
        this.options = options;
    }

    public final Flow source;
    public final FlowTransformer transformer;
    public final TransformOptions options;
}
