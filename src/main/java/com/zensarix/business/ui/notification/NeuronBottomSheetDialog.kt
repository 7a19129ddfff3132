/*
 * Shows a bottom sheet with an optional cover, a title, a description and up to two buttons, and
 * reports the outcome through callbacks. Builder, usually reached through create, collects the
 * values, and build copies them into the dialog's fields. initView then applies those fields once
 * the view exists, so content must be set before the dialog is shown. A button with null or empty
 * text is hidden. Pressing a button dismisses the sheet and runs that button's callback, any other
 * close runs the cancel callback from onDismiss, and so each close runs at most one callback.
 */
package com.zensarix.business.ui.notification

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.view.fragment.BaseBottomSheetDialog
import databinding.DialogNeuronBottomSheetBinding
import com.hhyu.neuron.R

class NeuronBottomSheetDialog : BaseBottomSheetDialog() {

    override fun getLayoutResId(): Int = R.layout.dialog_neuron_bottom_sheet

    private val binding: DialogNeuronBottomSheetBinding by lazy {
        DialogNeuronBottomSheetBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Only the confirm and cancel buttons set this, so onDismiss can tell a button press apart
     * from every other way of closing.
     */
    private var isConfirmActionExec = false

    private var cancelable = true
    private var cover: Drawable? = null
    private var title: String? = null
    private var description: String? = null
    private var confirmText: String? = null
    private var confirmCallback: (() -> Unit)? = null
    private var cancelText: String? = null
    private var cancelCallback: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {

        // When false, back and taps outside do not close the sheet, so closing has to come from a
        // button or a dismiss call.
        isCancelable = cancelable

        binding.cover.setImageDrawable(cover)

        // With a cover, the title and description are centred; without one, they align to the
        // start.
        val gravity = if (cover == null) Gravity.START else Gravity.CENTER
        binding.title.text = title
        binding.title.gravity = gravity

        binding.description.text = description
        binding.description.gravity = gravity


        binding.confirm.text = confirmText
        binding.confirm.visibility = if (confirmText.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.confirm.setDebounceClickListener {
            // Set before dismiss so that onDismiss, whenever it runs, already sees the press and
            // skips the cancel callback; the confirm callback then runs after the dismiss call.
            isConfirmActionExec = true
            dismiss()
            confirmCallback?.invoke()
        }

        binding.cancel.text = cancelText
        binding.cancel.visibility = if (cancelText.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.cancel.setDebounceClickListener {
            // The click runs the cancel callback itself, so onDismiss must not run it again.
            isConfirmActionExec = true
            dismiss()
            cancelCallback?.invoke()
        }
    }

    /**
     * This also runs after a button press, which is why the flag is checked here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing without a button press counts as cancel
        if (!isConfirmActionExec) {
            cancelCallback?.invoke()
        }
    }

    fun setContent(cancelable: Boolean, cover: Drawable?, title: String, description: String) {
        this.cancelable = cancelable
        this.cover = cover
        this.title = title
        this.description = description
    }

    fun setCancelButton(text: String, callback: (() -> Unit)?) {
        this.cancelText = text
        this.cancelCallback = callback
    }

    fun setConfirmButton(text: String, callback: (() -> Unit)?) {
        this.confirmText = text
        this.confirmCallback = callback
    }

    /**
     * Holds values until build. Only the two button setters return the Builder and the rest return
     * Unit, so chaining works only across those two.
     */
    class Builder {
        private var _cancelable: Boolean = true
        private var _cover: Drawable? = null
        private var _title: String? = null
        private var _description: String? = null
        private var _confirmText: String? = null
        private var _confirmCallback: (() -> Unit)? = null
        private var _cancelText: String? = null
        private var _cancelCallback: (() -> Unit)? = null

        fun setCancelable(cancelable: Boolean) {
            _cancelable = cancelable
        }

        fun setCover(cover: Drawable?) {
            this._cover = cover
        }

        fun setTitle(title: String?) {
            this._title = title
        }

        fun setDescription(description: String?) {
            this._description = description
        }

        fun confirmButton(text: String, callback: (() -> Unit)?): Builder {
            this._confirmText = text
            this._confirmCallback = callback
            return this@Builder
        }

        fun cancelButton(text: String, callback: (() -> Unit)?): Builder {
            this._cancelText = text
            this._cancelCallback = callback
            return this@Builder
        }

        /**
         * Throws IllegalStateException when the title or description was never set. An empty
         * button text leaves that button unset, so it is hidden and its callback is dropped; with
         * cancelButton("", cb), closing the sheet then runs nothing.
         */
        fun build(): NeuronBottomSheetDialog {
            return NeuronBottomSheetDialog().apply {
                setContent(
                    _cancelable,
                    _cover,
                    _title ?: error("Required value was null."),
                    _description ?: error("Required value was null."),
                )
                _confirmText?.let {
                    if (it.isNotEmpty()) {
                        setConfirmButton(it, _confirmCallback)
                    }
                }
                _cancelText?.let {
                    if (it.isNotEmpty()) {
                        setCancelButton(it, _cancelCallback)
                    }
                }
            }
        }
    }

    companion object Factory {
        /**
         * Runs block on a fresh Builder and builds at once. For example, create { setTitle("T");
         * setDescription("D"); confirmButton("OK") { } } gives a sheet with only a confirm button.
         */
        fun create(block: NeuronBottomSheetDialog.Builder.() -> Unit) = Builder().apply(block).build()
    }
}
