/*
 * Flattens one level of nesting. Each emitted value must be a Flow, which is collected straight
 * into the wrapped collector, so its inner values reach that collector in order. A suspended
 * result is passed back as is, and any other result becomes Unit.
 */
package app.flow;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class CollectorWrapper implements Collector {
    public final Collector collector;

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A value that is not a Flow throws ClassCastException here.
        Flow flow = (Flow) value;
        Collector collector = this.collector;
        if (collector instanceof NoOpCollector) {
            Objects.requireNonNull((NoOpCollector) collector);
            throw null;
        }
        Object result = flow.collect(collector, continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public CollectorWrapper(Collector collector) {
        this.collector = collector;
    }
}
