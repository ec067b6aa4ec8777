/*
 * Base for channel-backed flows whose values come from a suspend block run against a
 * ProducerScope. The block sits in a public field for subclasses. It is printed in toString ahead
 * of the ChannelFlow description. Context, capacity and overflow policy pass straight to
 * ChannelFlow.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.internal.ChannelFlow;

import kotlin.Unit;

public abstract class BlockFlow<T> extends ChannelFlow<T> {
    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("block[");
        builder.append(this.block);
        builder.append("] -> ");
        builder.append(super.toString());
        return builder.toString();
    }

    public BlockFlow(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The unchecked cast through raw Function2 only narrows the wildcard parameter types;
        // generics are erased, so nothing is checked at run time.
        this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
