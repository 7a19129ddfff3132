/*
 * Footer line of contact text, read from a string resource, with the support e-mail address inside
 * it shown in bold.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.hhyu.neuron.R
import databinding.ViewBottomContactBinding

class BottomContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBottomContactBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val text = context.getString(R.string.for_questions_about_eligibility_and_pricing)
        val spannable = SpannableString(text)
        // Bold the contact e-mail inside the text
        val offset = "support@co.example"
        // The resource text must contain this exact address, because otherwise indexOf gives -1
        // and setSpan rejects the negative range.
        val offsetIndex = text.indexOf(offset)
        // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge of the
        // address.
        spannable.setSpan(StyleSpan(Typeface.BOLD), offsetIndex, offsetIndex + offset.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContact.text = spannable
    }
}
