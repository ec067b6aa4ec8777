/*
 * Receives each value a Flow produces; emit may suspend.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface Collector<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
