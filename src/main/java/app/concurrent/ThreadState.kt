package app.concurrent

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * What updateThreadContext saves for a context with two or more thread context elements: at each
 * index, an element and the value it returned, so that restoreThreadContext can undo them in reverse.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any?>(n)
    val elements = arrayOfNulls<ThreadContextElement<*>>(n)
    var index = 0
}
