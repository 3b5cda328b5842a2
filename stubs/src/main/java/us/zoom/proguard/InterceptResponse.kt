// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

/** resultCode 0 means sent. */
data class InterceptResponse(
    val requestId: String,
    val resultCode: Int = 0,
    val sessionId: String? = null
)
