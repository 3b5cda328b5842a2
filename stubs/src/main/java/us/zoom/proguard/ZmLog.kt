// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

import android.util.Log

object ZmLog {
    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
