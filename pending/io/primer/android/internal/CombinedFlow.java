/*
 * Flow that combines an array of source flows by delegating collection to the coroutines library's
 * internal combine routine.
 */
package io.primer.android.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow[] flowArr = flows;
        FlowArrayFactory arrayFactory = new FlowArrayFactory(flowArr);
        Object combineInternal = CombineKt.combineInternal(flowCollector, flowArr, arrayFactory, new CombineTransform(null), continuation);
        // When combining suspends, the suspension marker must be passed back so the caller waits
        // to be resumed; otherwise collection has finished and Unit is returned.
        if (combineInternal == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return combineInternal;
        }
        return Unit.INSTANCE;
    }

    public CombinedFlow(Flow[] flowArr) {
        this.flows = flowArr;
    }

    public final Flow[] flows;
}
