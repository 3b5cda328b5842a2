// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.uicommon.fragment;

import androidx.fragment.app.Fragment;

/** Base fragment class. */
public class c extends Fragment {
}
