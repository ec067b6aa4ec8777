package app.flow;

import channels.BufferOverflow;
import channels.ProducerScope;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import functions.Function2;

import internal.ChannelFlow;

import kotlin.Unit;

/**
 * A channel-backed flow whose producer is the given block; context, capacity and overflow policy
 * go to the superclass.
 */
public class BlockFlow<T> extends ChannelFlow<T> {
    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("block[");
        builder.append((Object) this.block);
        builder.append("] -> ");
        builder.append(super.toString());
        return builder.toString();
    }

    public BlockFlow(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The double cast only widens the generic signature; the same block object is stored.
        this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
