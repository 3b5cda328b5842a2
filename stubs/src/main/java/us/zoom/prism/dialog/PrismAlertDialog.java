// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.prism.dialog;

import android.app.AlertDialog;

/** Wraps the framework dialog that PrismAlertDialogBuilder builds. */
public class PrismAlertDialog implements PrismDialogInterface {
    private final AlertDialog dialog;

    public PrismAlertDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** The wrapped framework dialog. */
    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }
}
