// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

/** One step of a message-sending chain. */
interface Interceptor {
    fun intercept(chain: Chain): InterceptResponse

    fun proceed(chain: Chain, newRequest: MessageRequest): InterceptResponse

    interface Chain {
        fun getTask(): SendTask

        /** Stops the chain with an error code. */
        fun abort(code: Int, cause: Throwable)

        /** Reports a response to the chain's caller. */
        fun respond(response: InterceptResponse)

        /** Passes request on to the next interceptor. */
        fun proceed(request: MessageRequest): InterceptResponse
    }
}
