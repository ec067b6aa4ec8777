/*
 * Source of values pushed into a Collector through a suspendable collect call.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Flow<T> {
    Object collect(Collector<? super T> collector, Continuation<? super Unit> continuation);
}
