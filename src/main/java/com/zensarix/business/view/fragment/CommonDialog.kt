/*
 * Builds and shows a confirmation-style dialog with an optional title, message, description, two
 * text buttons, a check box and a close icon. Callers record options on Builder through its
 * setters and then must call bindAll. bindAll creates the CommonDialog, inflates its layout, binds
 * the annotated view fields to it and copies each option into the views. Until then show has
 * nothing to display. Options changed after bindAll do not reach the dialog already built, and
 * calling bindAll again builds a new one.
 */
package com.zensarix.business.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R

/**
 * Adds nothing of its own to Dialog; all configuration lives in the nested Builder.
 */
class CommonDialog(context: Activity, themeResId: Int) : Dialog(context, themeResId) {
    class Builder(private val activity: Activity) {
        /**
         * Null until bindAll runs createDialog, and each later bindAll replaces it with a fresh
         * instance.
         */
        private var dialog: CommonDialog? = null

        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var descText: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null

        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null

        private var showCheckBox: Boolean = false
        private var checkBoxText: String? = null
        private var showClose: Boolean = false
        private var cancelOnTouchOutside: Boolean = true
        private var cancelable: Boolean = true

        /**
         * A ratio of 0 means unset: the width then falls back to 90% of the display width, and the
         * height keeps the window's default.
         */
        private var widthRatio: Float = 0f
        private var heightRatio: Float = 0f

        /**
         * Returns Unit, so it ends a call chain, and it only takes effect if called before
         * bindAll.
         */
        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun setCancelableOnTouchOutside(cancelableOnTouchOutside: Boolean): Builder {
            this.cancelOnTouchOutside = cancelableOnTouchOutside
            return this
        }

        /**
         * Non-chaining form of setShowCloseChained.
         */
        fun setShowClose(showClose: Boolean) {
            this.showClose = showClose
        }

        /**
         * A null argument leaves any earlier message in place instead of clearing it.
         */
        fun setMessage(message: CharSequence?): Builder {
            message?.apply { this@Builder.message = this }
            return this
        }

        /**
         * The resource is resolved at once through the activity, so the stored message is the
         * resulting string.
         */
        fun setMessageRes(@StringRes message: Int?): Builder {
            message?.apply { this@Builder.message = activity.getString(this) }
            return this
        }

        fun setNegativeButton(
                text: String, listener: DialogInterface.OnClickListener? = null): Builder {
            this.negativeText = text
            this.negativeListener = listener
            return this
        }

        /**
         * Adapts a no-argument lambda into an OnClickListener that ignores the dialog and button
         * arguments it receives.
         */
        fun setNegativeButtonAction(text: String, listener: Function0<Unit>): Builder {
            this.negativeText = text
            this.negativeListener = DialogInterface.OnClickListener { di, _ ->
                listener()
            }
            return this
        }

        fun setPositiveButton(
                text: String, listener: DialogInterface.OnClickListener? = null): Builder {
            this.positiveText = text
            this.positiveListener = listener
            return this
        }


        fun setPositiveButtonAction(text: String, listener: Function0<Unit>): Builder {
            this.positiveText = text
            this.positiveListener = DialogInterface.OnClickListener { di, _ ->
                listener()
            }
            return this
        }

        fun setTitleRes(@StringRes resid: Int): Builder {
            this.title = activity.getString(resid)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        /**
         * Does nothing until bindAll has created the dialog, and also while the activity is
         * finishing or destroyed, so no window is attached to an activity that is going away. The
         * == true check treats a missing dialog as not showing.
         */
        fun show() {
            if (activity.isDestroyed || activity.isFinishing || isShowing() == true) return
            dialog?.show()
        }

        /**
         * Null while no dialog has been created, which is why callers compare it against true.
         */
        fun isShowing() = dialog?.isShowing

        /**
         * Filled by ButterKnife.bind in createDialog; reading any of these lateinit view fields
         * before bindAll throws.
         */
        @BindView(R.id.tv_dialog_title)
        lateinit var dialogTitle: TextView

        @BindView(R.id.tv_dialog_message)
        lateinit var dialogMessage: TextView

        @BindView(R.id.tv_dialog_desc)
        lateinit var dialogDesc: TextView

        @BindView(R.id.cb_check_box)
        lateinit var cbCheckBox: CheckBox

        @BindView(R.id.action_dialog_negative)
        lateinit var btnNegative: TextView

        @BindView(R.id.action_dialog_positive)
        lateinit var btnPositive: TextView

        @BindView(R.id.iv_close)
        lateinit var ivClose: ImageView

        /**
         * The cancel flags are copied here rather than in the setters because the dialog only
         * exists after createDialog. Example: on a display 1080 px wide with no widthRatio, the
         * width becomes (1080 * 0.9).toInt() = 972.
         */
        private fun applyLayoutParams() {
            dialog?.apply {
                setCanceledOnTouchOutside(cancelOnTouchOutside)
                setCancelable(cancelable)
            }
            val window = dialog?.window
            val display = activity.windowManager.defaultDisplay
            val windowParams = window?.attributes

            if (widthRatio != 0f)
                windowParams?.width = (display.width * widthRatio).toInt()
            else
                windowParams?.width = (display.width * 0.9).toInt()

            if (heightRatio != 0f)

                windowParams?.height = (display.height * heightRatio).toInt()
            window?.attributes = windowParams
        }

        private fun bindCheckBox() {
            if (showCheckBox) {
                cbCheckBox.run {
                    visibility = View.VISIBLE
                    text = checkBoxText
                }
            } else {
                cbCheckBox.visibility = View.GONE
            }
        }

        private fun bindCloseButton() {
            if (showClose) {
                ivClose.apply {
                    visibility = View.VISIBLE
                    // Dismisses without calling either button listener.
                    setOnClickListener { dialog?.dismiss() }
                }
            } else {
                ivClose.visibility = View.GONE
            }
        }

        private fun bindDesc() {
            // TextUtils.isEmpty treats null and an empty string alike, so an unset description
            // hides the view.
            if (!TextUtils.isEmpty(descText)) {
                dialogDesc.text = descText
                dialogDesc.visibility = View.VISIBLE
            } else {
                dialogDesc.visibility = View.GONE
            }
        }

        fun setShowCloseChained(showClose: Boolean): Builder {
            this.showClose = showClose
            return this
        }

        /**
         * Only a SpannableStringBuilder keeps its spans and gets LinkMovementMethod, so its
         * clickable spans respond to taps. Every other CharSequence is flattened with toString and
         * parsed as HTML, so markup such as <b> in a plain string is rendered.
         */
        private fun bindMessage() {
            if (!TextUtils.isEmpty(message)) {
                message.let {
                    if (it is SpannableStringBuilder) {
                        dialogMessage.movementMethod = LinkMovementMethod.getInstance()
                        dialogMessage.text = it
                    } else {
                        dialogMessage.text = Html.fromHtml(it.toString())
                    }

                }
            } else {
                dialogMessage.visibility = View.GONE
            }
        }

        /**
         * Without a title, the message gets top padding of space_xlarge to make up for the hidden
         * title. That setPadding call also sets the message view's left, right and bottom padding
         * to zero.
         */
        private fun bindTitle() {
            if (!TextUtils.isEmpty(title)) {
                dialogTitle.text = title
            } else {
                dialogTitle.visibility = View.GONE
                dialogMessage.setPadding(0, activity.resources.getDimension(
                        R.dimen.space_xlarge).toInt(), 0, 0)
            }
        }

        private fun bindNegative() {
            if (!TextUtils.isEmpty(negativeText)) {
                btnNegative.text = negativeText
                // Dismisses first and then calls the listener with the dialog and BUTTON_NEGATIVE,
                // so the listener sees a dialog that is already dismissed.
                btnNegative.setOnClickListener { v ->
                    run {
                        dialog?.dismiss()
                        negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    }
                }
            } else {
                btnNegative.visibility = View.GONE
            }
        }

        private fun bindPositive() {
            if (!TextUtils.isEmpty(positiveText)) {
                btnPositive.text = positiveText
                // Same order as the negative button: dismiss, then notify with BUTTON_POSITIVE.
                btnPositive.setOnClickListener {
                    dialog?.dismiss()
                    positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            } else {
                btnPositive.visibility = View.GONE
            }
        }

        /**
         * Uses the CustomDialog theme, and the transparent window background lets the layout's own
         * background show. ButterKnife binds the Builder's annotated fields against this dialog,
         * which is why every bind step must run after this one.
         */
        private fun createDialog() {
            dialog = CommonDialog(activity, R.style.CustomDialog)
            dialog?.apply {
                setContentView(R.layout.dialog_common_title_message)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.let { ButterKnife.bind(this@Builder, it) }
            }
        }

        /**
         * createDialog must come first so the views exist, and bindMessage runs before bindTitle,
         * which may add padding to the message view. Returns this so show can follow in the same
         * chain.
         */
        fun bindAll(): Builder {
            createDialog()
            bindMessage()
            bindTitle()
            bindDesc()
            bindPositive()
            bindNegative()
            bindCheckBox()
            bindCloseButton()
            applyLayoutParams()
            return this
        }
    }
}
