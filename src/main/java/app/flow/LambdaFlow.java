/*
 * AbstractFlow base that stores a suspend block taking this package's Collector. The block is not
 * run here. The constructor's unchecked cast only narrows wildcards.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public abstract class LambdaFlow<T> extends kotlinx.coroutines.flow.AbstractFlow<T> {
    public final Function2<Collector<? super T>, Continuation<? super Unit>, Object> block;

    public LambdaFlow(Function2<? super Collector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        this.block = (Function2<Collector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
