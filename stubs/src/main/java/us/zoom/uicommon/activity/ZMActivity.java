// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.uicommon.activity;

import androidx.fragment.app.FragmentActivity;

/** Base activity; callers only need its lifecycle. */
public class ZMActivity extends FragmentActivity {
}
