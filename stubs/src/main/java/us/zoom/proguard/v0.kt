// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

/** Account manager: c() is called on login, d() on logout. */
open class v0 {
    var isLoggedIn: Boolean = false
        private set

    open fun c() {
        isLoggedIn = true
    }

    open fun d() {
        isLoggedIn = false
    }
}
