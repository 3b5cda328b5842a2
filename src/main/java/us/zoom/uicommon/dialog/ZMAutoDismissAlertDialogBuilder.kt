/*
 * Builds Prism alert dialogs for a ZMActivity and dismisses the most recently created one when
 * that activity's lifecycle reaches ON_DESTROY. Every setter delegates to the Prism base builder
 * and casts the result back to this class so chained calls keep this type. create() registers the
 * builder as a lifecycle observer before building, then records the dialog. onStateChanged later
 * dismisses it if it is still showing and unregisters the observer.
 */
package us.zoom.uicommon.dialog

import android.content.res.ColorStateList
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.dialog.PrismDialogInterface
import us.zoom.uicommon.activity.ZMActivity

/**
 * Alert dialog builder that dismisses the created dialog when the activity is destroyed.
 */
class ZMAutoDismissAlertDialogBuilder(activity: ZMActivity) : PrismAlertDialogBuilder(activity), LifecycleEventObserver {

    private var currentDialog: PrismAlertDialog? = null // last dialog returned by create()
    /**
     * Held weakly so the builder does not keep the activity alive. If the activity has been
     * collected, create() registers no observer and onStateChanged skips unregistering.
     */
    private val activityRef = WeakReference(activity)


    /**
     * Each setter overrides the base method only to narrow its return type for chaining. The cast
     * succeeds only if the base method returns this builder itself; any other object would throw
     * ClassCastException.
     */
    override fun setTitle(title: CharSequence?): ZMAutoDismissAlertDialogBuilder =
        super.setTitle(title) as ZMAutoDismissAlertDialogBuilder

    override fun setTitle(titleId: Int): ZMAutoDismissAlertDialogBuilder =
        super.setTitle(titleId) as ZMAutoDismissAlertDialogBuilder

    override fun setItems(itemsId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        super.setItems(itemsId, listener) as ZMAutoDismissAlertDialogBuilder

    /**
     * The two-argument button setters call the three-argument overload on this object with a null
     * ColorStateList, not super. They therefore pass through this class's own override, which then
     * calls the base method.
     */
    override fun setNeutralButton(text: CharSequence?, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        setNeutralButton(text, null, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setNegativeButton(textId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        setNegativeButton(textId, null, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setNeutralButton(textId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        setNeutralButton(textId, null, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setMessage(messageId: Int): ZMAutoDismissAlertDialogBuilder =
        super.setMessage(messageId) as ZMAutoDismissAlertDialogBuilder

    override fun setNegativeButton(text: CharSequence?, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        setNegativeButton(text, null, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setView(layoutResId: Int): ZMAutoDismissAlertDialogBuilder =
        super.setView(layoutResId) as ZMAutoDismissAlertDialogBuilder

    override fun setCustomTitle(customTitleView: View?): ZMAutoDismissAlertDialogBuilder =
        super.setCustomTitle(customTitleView) as ZMAutoDismissAlertDialogBuilder

    override fun setView(view: View?): ZMAutoDismissAlertDialogBuilder =
        super.setView(view) as ZMAutoDismissAlertDialogBuilder

    override fun setPositiveButton(textId: Int, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        setPositiveButton(textId, null, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setMessage(message: CharSequence?): ZMAutoDismissAlertDialogBuilder =
        super.setMessage(message) as ZMAutoDismissAlertDialogBuilder

    override fun setPositiveButton(text: CharSequence?, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        setPositiveButton(text, null, listener) as ZMAutoDismissAlertDialogBuilder

    /**
     * The declared return type stays PrismAlertDialogBuilder, although the value is cast to this
     * class. A chain continuing after this overload, or after the two-argument forms that delegate
     * here, sees only the base type unless the caller casts again.
     */
    override fun setNegativeButton(
        textId: Int,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnClickListener?
    ): PrismAlertDialogBuilder =
        super.setNegativeButton(textId, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setNeutralButton(
        textId: Int,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnClickListener?
    ): PrismAlertDialogBuilder =
        super.setNeutralButton(textId, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setNegativeButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnClickListener?
    ): PrismAlertDialogBuilder =
        super.setNegativeButton(text, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setNeutralButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnClickListener?
    ): PrismAlertDialogBuilder =
        super.setNeutralButton(text, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setCancelable(cancelable: Boolean): ZMAutoDismissAlertDialogBuilder =
        super.setCancelable(cancelable) as ZMAutoDismissAlertDialogBuilder

    override fun setOnCancelListener(onCancelListener: PrismDialogInterface.OnCancelListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnCancelListener(onCancelListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnDismissListener(onDismissListener: PrismDialogInterface.OnDismissListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnDismissListener(onDismissListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnKeyListener(onKeyListener: PrismDialogInterface.OnKeyListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnKeyListener(onKeyListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        items: Array<CharSequence>?,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder =
        super.setItems(items, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setAdapter(adapter: ListAdapter?, listener: PrismDialogInterface.OnClickListener?): ZMAutoDismissAlertDialogBuilder =
        super.setAdapter(adapter, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setMultiChoiceItems(
        itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder =
        super.setMultiChoiceItems(itemsId, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setMultiChoiceItems(
        items: Array<out CharSequence>?,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder =
        super.setMultiChoiceItems(items, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setSingleChoiceItems(
        itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder =
        super.setSingleChoiceItems(itemsId, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setSingleChoiceItems(
        items: Array<out CharSequence>?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder =
        super.setSingleChoiceItems(items, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setPositiveButton(
        textId: Int,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnClickListener?
    ): PrismAlertDialogBuilder =
        super.setPositiveButton(textId, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setSingleChoiceItems(
        adapter: ListAdapter?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder =
        super.setSingleChoiceItems(adapter, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setPositiveButton(
        text: CharSequence?,
        colorStateList: ColorStateList?,
        listener: PrismDialogInterface.OnClickListener?
    ): PrismAlertDialogBuilder =
        super.setPositiveButton(text, colorStateList, listener) as ZMAutoDismissAlertDialogBuilder

    override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): ZMAutoDismissAlertDialogBuilder =
        super.setOnItemSelectedListener(listener) as ZMAutoDismissAlertDialogBuilder

    /**
     * Each call replaces currentDialog, so only the last dialog built by this builder is dismissed
     * on destroy. Earlier dialogs from the same builder are no longer tracked.
     */
    override fun create(): PrismAlertDialog {
        // The observer is added before super.create(). If building throws, the builder stays
        // registered while currentDialog keeps its previous value.
        activityRef.get()?.lifecycle?.addObserver(this)

        // The return inside the inline also lambda exits create() directly with the new dialog, so
        // the value of also itself is never used.
        super.create().also {
            currentDialog = it
            return it
        }
    }

    /**
     * Only ON_DESTROY is acted on; every other lifecycle event is ignored. The builder then stays
     * registered until destroy.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // A dialog that was never shown, or was already dismissed, is left as it is.
            // currentDialog is not cleared afterwards, so the builder still references it.
            currentDialog?.run {
                if (isShowing) {
                    dismiss()
                }
            }
            // The observer is removed through activityRef rather than through source. If the weak
            // reference has already been cleared, the removal is skipped.
            activityRef.get()?.lifecycle?.removeObserver(this)
        }
    }

}
