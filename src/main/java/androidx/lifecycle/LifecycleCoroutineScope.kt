package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class LifecycleCoroutineScope internal constructor() : CoroutineScope {
    abstract val lifecycle: Lifecycle

    /**
     * The block runs only while the lifecycle is at least RESUMED, pausing below that state.
     */
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit) = launch {
        lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED, block)
    }
}
