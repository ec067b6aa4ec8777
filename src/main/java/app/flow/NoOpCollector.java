/*
 * Collector whose emit never completes normally: every call throws, whatever the value.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class NoOpCollector implements Collector<Object> {
    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        throw null;
    }
}
