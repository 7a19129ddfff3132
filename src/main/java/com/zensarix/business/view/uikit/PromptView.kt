/*
 * Single prompt text view whose text, line limit and truncation style come from XML attributes
 * read once at construction.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.PromptViewBinding

class PromptView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PromptViewBinding = PromptViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val type = context.obtainStyledAttributes(
            attrs,
            R.styleable.PromptView
        )
        binding.prompt.text = type.getString(R.styleable.PromptView_promptText)
        // Defaults to Int.MAX_VALUE, so an absent attribute sets no practical line limit.
        binding.prompt.maxLines = type.getInt(R.styleable.PromptView_promptMaxLines, Int.MAX_VALUE)
        // The attribute value is the TruncateAt ordinal plus one
        val index = type.getInt(R.styleable.PromptView_promptEllipsize, 0)
        TextUtils.TruncateAt.values().find { it.ordinal == index - 1 }?.let {
            binding.prompt.ellipsize = it
        }

        type.recycle()
    }
}
