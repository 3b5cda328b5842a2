// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

/** Holds the current request; records every emitted request and every request sent. */
class RequestEmitter(request: MessageRequest) {
    private var current = request

    val emitted: MutableList<MessageRequest> = mutableListOf()
    val sent: MutableList<MessageRequest> = mutableListOf()

    fun getRequest(): MessageRequest = current

    fun emit(request: MessageRequest) {
        current = request
        emitted.add(request)
    }

    /** Sends the current request: marks task sent and answers with resultCode 0. */
    fun send(task: SendTask): InterceptResponse {
        task.isSent = true
        sent.add(current)
        return InterceptResponse(current.requestId, resultCode = 0, sessionId = current.sessionId)
    }
}
