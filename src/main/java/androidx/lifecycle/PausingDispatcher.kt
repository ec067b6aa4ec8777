package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Dispatchers.Main.immediate avoids an extra dispatch when the caller is already on the main
 * thread.
 */
internal suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State, block: suspend CoroutineScope.() -> T
) = withContext(Dispatchers.Main.immediate) {
    // The controller needs the caller's Job so it can cancel it when the lifecycle is destroyed.
    checkNotNull(
        coroutineContext[Job]
    ) { "when[State] methods should have a parent job" }.let { parentJob ->
        // this runs on the main thread, so the lifecycle can be queried safely here
        PausingDispatcher().run {
            val dispatcher = this
            LifecycleController(this@whenStateAtLeast, minState, dispatchQueue, parentJob).run {
                try {
                    withContext(dispatcher, block)
                } finally {
                    // Stops the lifecycle observation even when the block throws or is cancelled.
                    finish()
                }
            }
        }
    }
}
