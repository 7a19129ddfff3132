/*
 * Toast-like bar with a message, a start icon and an end icon, all read from XML attributes. show
 * makes it visible and schedules an automatic hide, and hide hides it at once. clickRightIcon sets
 * the end icon's action, and setMessage replaces the text.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeOnClickListener

import databinding.ViewSnackbarToastBinding

class SnackBarToastView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ViewSnackbarToastBinding>(
        LayoutInflater.from(context),
        R.layout.view_snackbar_toast,
        this,
        true
    )

    init {
        // The typed array must be recycled once read, which happens at the end of init.
        val a = context.obtainStyledAttributes(attrs , R.styleable.SnackBarToastView)
        val message = a.getString(R.styleable.SnackBarToastView_snackBarMessage)
        var startIcon = a.getDrawable(R.styleable.SnackBarToastView_snackBarStartIcon)
        val endIcon: Drawable?

        startIcon = startIcon ?: AppCompatResources.getDrawable(context, R.drawable.ic_status_checked)
        endIcon = a.getDrawable(R.styleable.SnackBarToastView_snackBarEndIcon) ?: AppCompatResources.getDrawable(context, R.drawable.ic_close_white)

        binding.tvMsg.text = message
        binding.startIcon.setImageDrawable(startIcon)
        binding.ivRight.setImageDrawable(endIcon)

        a.recycle()
    }

    fun setMessage(message: String) {
        binding.tvMsg.text = message
    }

    fun clickRightIcon(block: () -> Unit) {
        binding.ivRight.setSafeOnClickListener {
            block()
        }
    }

    fun hide() {
        isVisible = false
    }

    fun show() {
        isVisible = true
        // Each call posts its own hide and none are removed. A second show 2000 ms after the first
        // still hides 3500 ms after the first.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            isVisible = false
        },3500)
    }
}
