/*
 * Sets each ThreadContextElement of a coroutine context on the current thread and later puts the
 * previous values back. updateThreadContext returns an opaque state that must be passed to
 * restoreThreadContext together with the same context. That state is NO_THREAD_ELEMENTS when there
 * are no elements, the single element's saved value when there is one, or a ThreadState holding
 * every element with its saved value.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {

    // a single element is kept as it is, more elements are only counted
    val state = oldState ?: context.fold<Any?>(0) { acc, element ->
        when (element) {
            is ThreadContextElement<*> -> {
                // The first element is kept as the accumulator itself; the second sees a non-Int
                // and yields 1 + 1 = 2, the third yields 3, and so on.
                if (acc == 0) element else ((acc as? Int) ?: 1) + 1
            }
            else -> acc
        }
    }!!

    return when (state) {
        0 -> NO_THREAD_ELEMENTS
        is Int -> context.fold(
            ThreadState(context, state)
        ) { threadState, context ->
            when (context) {
                is ThreadContextElement<*> -> {
                    threadState.apply {
                        // Stores the value the element returns, which is its previous thread
                        // value, so that it can be restored later.
                        values[index] = context.updateThreadContext(this.context)
                        elements[index] = context
                        index += 1
                    }
                }
                else -> threadState
            }
        }
        else -> (state as ThreadContextElement<*>).updateThreadContext(context)
    }
}

// restores old state
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            // elements are restored in reverse order
            for (i in oldState.elements.indices.reversed()) {
                val element = oldState.elements[i].let { it as ThreadContextElement<Any?> }
                // The reversed order undoes the updates last-in, first-out.
                element.restoreThreadContext(context, oldState.values[i])
            }
        }
        else -> {
            // the single element of the context was saved
            val element = context.fold(null as ThreadContextElement<*>?) { acc, elem ->
                if (acc != null) acc else elem as? ThreadContextElement<*>
            }
            (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}
