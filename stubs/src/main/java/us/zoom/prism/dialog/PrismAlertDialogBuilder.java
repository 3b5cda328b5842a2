// Plain stand-in for the SDK's internals, written from its callers.
package us.zoom.prism.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Forwards every setter to a framework AlertDialog.Builder and returns this builder. Listeners
 * are adapted to the framework ones. The ColorStateList of the three-argument button setters is
 * ignored. The three-argument button setters do the work themselves (the two-argument ones call
 * them), so a subclass may route its two-argument overrides through the three-argument ones.
 */
public class PrismAlertDialogBuilder {
    private final AlertDialog.Builder builder;
    private PrismAlertDialog lastDialog;

    public PrismAlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public PrismAlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public PrismAlertDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public PrismAlertDialogBuilder setCustomTitle(View customTitleView) {
        builder.setCustomTitle(customTitleView);
        return this;
    }

    public PrismAlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public PrismAlertDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public PrismAlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public PrismAlertDialogBuilder setView(int layoutResId) {
        builder.setView(layoutResId);
        return this;
    }

    public PrismAlertDialogBuilder setPositiveButton(CharSequence text, PrismDialogInterface.OnClickListener listener) {
        return setPositiveButton(text, null, listener);
    }

    public PrismAlertDialogBuilder setPositiveButton(int textId, PrismDialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, null, listener);
    }

    public PrismAlertDialogBuilder setPositiveButton(CharSequence text, ColorStateList colorStateList,
            PrismDialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setPositiveButton(int textId, ColorStateList colorStateList,
            PrismDialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setNegativeButton(CharSequence text, PrismDialogInterface.OnClickListener listener) {
        return setNegativeButton(text, null, listener);
    }

    public PrismAlertDialogBuilder setNegativeButton(int textId, PrismDialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, null, listener);
    }

    public PrismAlertDialogBuilder setNegativeButton(CharSequence text, ColorStateList colorStateList,
            PrismDialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setNegativeButton(int textId, ColorStateList colorStateList,
            PrismDialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setNeutralButton(CharSequence text, PrismDialogInterface.OnClickListener listener) {
        return setNeutralButton(text, null, listener);
    }

    public PrismAlertDialogBuilder setNeutralButton(int textId, PrismDialogInterface.OnClickListener listener) {
        return setNeutralButton(textId, null, listener);
    }

    public PrismAlertDialogBuilder setNeutralButton(CharSequence text, ColorStateList colorStateList,
            PrismDialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setNeutralButton(int textId, ColorStateList colorStateList,
            PrismDialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public PrismAlertDialogBuilder setOnCancelListener(PrismDialogInterface.OnCancelListener onCancelListener) {
        builder.setOnCancelListener(onCancelListener == null ? null : d -> onCancelListener.onCancel(wrap(d)));
        return this;
    }

    public PrismAlertDialogBuilder setOnDismissListener(PrismDialogInterface.OnDismissListener onDismissListener) {
        builder.setOnDismissListener(onDismissListener == null ? null : d -> onDismissListener.onDismiss(wrap(d)));
        return this;
    }

    public PrismAlertDialogBuilder setOnKeyListener(PrismDialogInterface.OnKeyListener onKeyListener) {
        builder.setOnKeyListener(onKeyListener == null ? null
                : (d, keyCode, event) -> onKeyListener.onKey(wrap(d), keyCode, event));
        return this;
    }

    public PrismAlertDialogBuilder setItems(int itemsId, PrismDialogInterface.OnClickListener listener) {
        builder.setItems(itemsId, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setItems(CharSequence[] items, PrismDialogInterface.OnClickListener listener) {
        builder.setItems(items, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setAdapter(ListAdapter adapter, PrismDialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
            PrismDialogInterface.OnMultiChoiceClickListener listener) {
        builder.setMultiChoiceItems(itemsId, checkedItems, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
            PrismDialogInterface.OnMultiChoiceClickListener listener) {
        builder.setMultiChoiceItems(items, checkedItems, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem,
            PrismDialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(itemsId, checkedItem, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
            PrismDialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(items, checkedItem, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
            PrismDialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(adapter, checkedItem, adapt(listener));
        return this;
    }

    public PrismAlertDialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        builder.setOnItemSelectedListener(listener);
        return this;
    }

    /** Builds a new dialog from everything set so far. */
    public PrismAlertDialog create() {
        lastDialog = new PrismAlertDialog(builder.create());
        return lastDialog;
    }

    /** The wrapper create() returned for this framework dialog, or a fresh wrapper. */
    private PrismDialogInterface wrap(DialogInterface dialog) {
        if (lastDialog != null && lastDialog.getDialog() == dialog) {
            return lastDialog;
        }
        return new PrismAlertDialog((AlertDialog) dialog);
    }

    private DialogInterface.OnClickListener adapt(PrismDialogInterface.OnClickListener listener) {
        return listener == null ? null : (d, which) -> listener.onClick(wrap(d), which);
    }

    private DialogInterface.OnMultiChoiceClickListener adapt(PrismDialogInterface.OnMultiChoiceClickListener listener) {
        return listener == null ? null : (d, which, isChecked) -> listener.onClick(wrap(d), which, isChecked);
    }
}
