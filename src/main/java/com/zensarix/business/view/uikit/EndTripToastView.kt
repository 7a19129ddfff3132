/*
 * Toast-style panel with a title and an optional message, both given as string resource ids.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.EndTripToastBinding

class EndTripToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = EndTripToastBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateTitleAndMessage(title: Int, message: Int? = null) {
        binding.tvTitle.setText(title)
        // Visibility is set on both branches, so the same view can be reused with and without a
        // message.
        if (message == null) {
            binding.message.visibility = GONE
        } else {
            binding.message.visibility = VISIBLE
            binding.message.setText(message)
        }
    }
}
