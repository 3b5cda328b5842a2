// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

/** The task a chain carries; records whether it was started and sent. */
open class SendTask {
    var isStarted: Boolean = false
        private set

    /** Set by RequestEmitter.send. */
    var isSent: Boolean = false

    fun start() {
        isStarted = true
    }
}

/** A task that belongs to a particular queue. */
class QueueSendTask(val taskQueue: TaskQueue) : SendTask()

/** Keeps enqueued tasks in order. */
class TaskQueue {
    val tasks: MutableList<SendTask> = mutableListOf()

    fun enqueue(task: SendTask) {
        tasks.add(task)
    }

    companion object {
        @JvmField
        val DEFAULT = TaskQueue()
    }
}
