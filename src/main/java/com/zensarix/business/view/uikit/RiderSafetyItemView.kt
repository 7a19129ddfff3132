/*
 * A title and message pair for a rider safety item. The values are filled from XML attributes at
 * construction, and afterwards the setters and getters work directly on the two TextViews.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.RiderSafetyItemViewBinding

class RiderSafetyItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = RiderSafetyItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RiderSafetyItemView)
        setTitle(attributes.getString(R.styleable.RiderSafetyItemView_riderSafetyTitle))
        setMessage(attributes.getString(R.styleable.RiderSafetyItemView_riderSafetyMessage))
        attributes.recycle()
    }

    fun setTitle(value: String?) {
        binding.title.text = value
    }

    fun getTitle(): String? {
        return binding.title.text?.toString()
    }

    fun setMessage(value: String?) {
        binding.message.text = value
        // A null or empty message sets the message view to GONE. The title stays visible even when
        // it is empty.
        binding.message.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
    }

    fun getMessage(): String? {
        // Returns the TextView's current text, so it reflects what setMessage last stored.
        return binding.message.text?.toString()
    }
}
