/*
 * Opens the QR scanning screen, with its title text loaded from a string resource. There are two
 * routes. show starts it through SimpleActivity, naming this class, the argument bundle and the
 * caller's request code. shows resolves a SimpleActivityService through the bridge lookup and
 * opens the "/ui_common/fragment/scanQRCode" route with the same title and request code. shows
 * returns without doing anything when the fragment has no context or no service is found.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zipow.videobox.SimpleActivity;
import com.zipow.videobox.service.SimpleActivityService;

import us.zoom.proguard.rn2;
import us.zoom.uicommon.fragment.c;
import us.zoom.videomeetings.R;

public class ScanQRCodeFragment extends c {
    public static final String ARG_TITLE_TEXT = "ARG_TITLE_TEXT";
    public static final String ARG_RESULT_URL = "ARG_RESULT_URL";
    public static final int REQUEST_CAMERA_FOR_SCAN_QR = 2007;

    private static final String TAG = "CameraPreviewFragment";

    public static void show(Fragment fragment, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE_TEXT, fragment.getResources().getString(R.string.zm_qr_scan_code_289199));
        // Does not check for a context first, so getResources is only safe to call here while the
        // fragment is attached.
        SimpleActivity.show(fragment,ScanQRCodeFragment.class.getName(),bundle , requestCode, 3, false, 0);
    }

    public static void shows(Fragment fragment, int requestCode) {
        // getContext is null while the fragment is not attached, so nothing is opened and no error
        // is raised.
        if(fragment.getContext() == null){
            return;
        }
        Context context = fragment.getContext();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE_TEXT, fragment.getResources().getString(R.string.zm_qr_scan_code_289199));
        SimpleActivityService simpleActivityService = us.zoom.bridge.core.c.a(SimpleActivityService.class);
        // If the lookup finds no service, the call is dropped silently and the caller gets no
        // result for its request code.
        if (simpleActivityService != null) {
            simpleActivityService.show(new rn2(context, fragment, "/ui_common/fragment/scanQRCode", bundle,3,requestCode));
        }
    }
}
