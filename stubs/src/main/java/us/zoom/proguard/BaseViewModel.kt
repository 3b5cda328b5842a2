// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.proguard

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
