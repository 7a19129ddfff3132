/*
 * A Builder collects the alert's settings in its fields, and create then inflates the common
 * title-and-message layout, wraps it in an AlertDialog and copies each setting onto the views.
 * Setters return Unit, so each one is its own statement, and they must all come before create,
 * since create reads the fields only once. The dialog comes back unshown, so the caller shows it.
 * The Builder keeps the last dialog it made, so its dismiss can close it later.
 */
package com.zensarix.business.view.fragment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import databinding.DialogCommonTitleMessageBinding

/**
 * The app's alert: a title, a message, up to two buttons and a close icon, put together by a
 * [Builder]. Every button closes the dialog before its callback runs.
 */
class AlertDialogFactory {

    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveText: String? = null
        private var positiveCallback: (() -> Unit)? = null
        @DrawableRes
        private var positiveIcon: Int? = null
        @ColorRes
        private var positiveColor: Int? = null
        private var negativeText: String? = null
        private var negativeCallback: (() -> Unit)? = null
        /**
         * Defaults to true, so the close icon shows only after setHideExitBtn(false) or
         * setShowCloseButton(true).
         */
        private var hideExitBtn = true
        private var cancelable = true
        private var canceledOnTouchOutside = true
        /**
         * Set only by create; if create is called twice, dismiss closes only the second dialog.
         */
        private var dialog: AlertDialog? = null

        fun setTitle(@StringRes title: Int) = setTitle(context.getString(title))

        fun setTitle(title: CharSequence?) {
            this.title = title
        }

        fun setMessage(@StringRes message: Int) = setMessage(context.getString(message))

        fun setMessage(message: CharSequence?) {
            this.message = message
        }

        fun setPositiveButton(text: String, callback: (() -> Unit)? = null) {
            positiveText = text
            positiveCallback = callback
        }

        fun setNegativeButton(text: String, callback: (() -> Unit)? = null) {
            negativeText = text
            negativeCallback = callback
        }

        fun setPositiveButtonIcon(@DrawableRes icon: Int) {
            positiveIcon = icon
        }

        fun setPositiveButtonColor(@ColorRes color: Int) {
            positiveColor = color
        }

        /** The close icon in the corner is hidden unless this is set to false. */
        fun setHideExitBtn(hide: Boolean) {
            hideExitBtn = hide
        }

        /**
         * This is the inverse of setHideExitBtn, and both write the same flag, so whichever is
         * called last wins.
         */
        fun setShowCloseButton(show: Boolean) {
            hideExitBtn = !show
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun setCanceledOnTouchOutside(cancel: Boolean) {
            canceledOnTouchOutside = cancel
        }

        /**
         * Each call inflates a new view and dialog from the current fields.
         */
        fun create(): AlertDialog {
            val binding = DialogCommonTitleMessageBinding.inflate(LayoutInflater.from(context), null, false)
            val alert = AlertDialog.Builder(context).setView(binding.root).create()
            alert.setCancelable(cancelable)
            alert.setCanceledOnTouchOutside(canceledOnTouchOutside)
            binding.title.text = title
            // The title row hides for null or empty text, but the message row always stays
            // visible, even when the message is null.
            binding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.message.text = message
            // Messages may carry clickable spans.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.close.visibility = if (hideExitBtn) View.GONE else View.VISIBLE
            // The close icon, back press and outside touch only dismiss the dialog; none of them
            // runs either button's callback.
            binding.close.setOnClickListener { alert.dismiss() }
            // Each button shows only when its text is non-null; an empty string still shows a
            // blank button.
            bindButton(binding.positive, positiveText, positiveCallback, alert)
            bindButton(binding.negative, negativeText, negativeCallback, alert)
            // The icon is drawn at the start edge, which is the right side in right-to-left
            // layouts.
            positiveIcon?.let { binding.positive.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
            // This resolves the color resource to its value for the builder's context theme.
            positiveColor?.let { binding.positive.setTextColor(ContextCompat.getColor(context, it)) }
            dialog = alert
            return alert
        }

        private fun bindButton(button: Button, text: String?, callback: (() -> Unit)?, alert: AlertDialog) {
            button.text = text
            button.visibility = if (text == null) View.GONE else View.VISIBLE
            button.setOnClickListener {
                alert.dismiss()
                callback?.invoke()
            }
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
