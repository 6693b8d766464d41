package eventloop

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.ArrayQueue

internal abstract class EventLoopBase: CoroutineDispatcher() {
    /**
     * Count of uses of this event loop; unconfined uses are counted in the upper 32 bits.
     */
    private var useCount: Long = 0L

    /**
     * Set to true once a use that is not unconfined has been counted; the loop is then shut down
     * when the use count drops to zero.
     */
    private var shutdownRequested: Boolean = false


    private var taskQueue: ArrayQueue<DispatchedTask<*>>? = null // created on first enqueue


    fun enqueue(task: DispatchedTask<*>) { // task cannot be null
        val queue = taskQueue ?: ArrayQueue<DispatchedTask<*>>().also { taskQueue = it }
        queue.addLast(task)
    }

    open fun shutdown() {
    }

    fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        // Tasks run in enqueue order; false means nothing was run.
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    /**
     * Unconfined uses add 2^32, so confined uses are counted in the lower 32 bits.
     */
    fun useCountDelta(unconfined: Boolean) =
        if (unconfined) 0x1_0000_0000L else 1L

    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= useCountDelta(unconfined)
        // Any remaining use of either kind keeps the loop alive.
        if (useCount > 0) return
        // Reached zero, shut down if a use that is not unconfined was counted
        if (!shutdownRequested) return
        shutdown()
    }

    /**
     * True while at least one unconfined use is counted, as long as confined uses alone stay below
     * 2^32.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= useCountDelta(unconfined = true)
}
