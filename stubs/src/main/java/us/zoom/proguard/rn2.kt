// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/** A request to open the page at path from fragment, with args and a request code. */
class rn2(
    val context: Context,
    val fragment: Fragment,
    val path: String,
    val args: Bundle,
    val mode: Int,
    val requestCode: Int
)
