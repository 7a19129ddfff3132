/*
 * Flow that feeds its source into a MappingCollector wrapping each downstream collector.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = source.collect(new MappingCollector(flowCollector), continuation);
        // A suspended source collection hands back the suspension marker untouched; only a
        // finished one yields Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    public MappingFlow(Flow flow) {
        this.source = flow;
    }

    public final Flow source;
}
