/*
 * Permission prompt with a description and one button whose tap runs the requestPermission
 * callback. The host sets isRationale to switch the button between the allow label and the
 * go-to-settings label, and it supplies the action itself.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebounceClickListener
import databinding.ViewCameraAccessBinding

class CameraAccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCameraAccessBinding.inflate(LayoutInflater.from(context), this, true)

    var description: String?
        get() = binding.tvDescription.text?.toString()
        set(value) {
            binding.tvDescription.text = value
        }

    /**
     * Every assignment refreshes the label; until the first one, the button keeps the text its
     * layout defines.
     */
    var isRationale: Boolean = false
        set(value) {
            field = value
            updateLabel()
        }

    var requestPermission: (() -> Unit)? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CameraAccessView)

        description = ta.getString(R.styleable.CameraAccessView_description)

        ta.recycle()

        // The click does nothing while requestPermission is null.
        binding.goToSettings.setDebounceClickListener {
            requestPermission?.invoke()
        }
    }

    private fun updateLabel() {
        binding.goToSettings.text =
            if (isRationale) context.getString(R.string.label_allow)
            else context.getString(R.string.label_go_to_setting)
    }
}
