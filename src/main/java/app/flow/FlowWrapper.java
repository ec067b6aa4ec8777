/*
 * Flattens a flow of flows. Collecting it collects the inner flow with a CollectorWrapper, which
 * collects every emitted flow into the caller's collector. Suspension propagates, and completion
 * returns Unit.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowWrapper implements Flow {
    public final Flow flow;

    @Override
    public Object collect(Collector collector, Continuation continuation) {
        Object result = this.flow.collect(new CollectorWrapper(collector), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public FlowWrapper(Flow flow) {
        this.flow = flow;
    }
}
