// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.prism.dialog;

import android.view.KeyEvent;

/** Mirrors android.content.DialogInterface, with callbacks that receive this type. */
public interface PrismDialogInterface {
    void cancel();

    void dismiss();

    interface OnClickListener {
        void onClick(PrismDialogInterface dialog, int which);
    }

    interface OnMultiChoiceClickListener {
        void onClick(PrismDialogInterface dialog, int which, boolean isChecked);
    }

    interface OnCancelListener {
        void onCancel(PrismDialogInterface dialog);
    }

    interface OnDismissListener {
        void onDismiss(PrismDialogInterface dialog);
    }

    interface OnKeyListener {
        boolean onKey(PrismDialogInterface dialog, int keyCode, KeyEvent event);
    }
}
