/*
 * Shows a terms sentence in which one phrase is a tappable link that opens the terms page in
 * WebViewActivity. After inflating and binding, initView finds the link phrase inside the full
 * string and attaches a ClickableSpan over that range. It also gives the TextView a
 * LinkMovementMethod so taps reach the span. The target URL is the current country's passTerms, or
 * a bundled asset page when that is null.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.view.activity.WebViewActivity

class TermsConditionsView : LinearLayout {
    @BindView(R.id.tx_terms_conditions)
    lateinit var txTermsConditionsView: TextView

    @BindString(R.string.label_terms_conditions)
    lateinit var strAllTermAndCondition: String

    @BindString(R.string.str_terms_conditions)
    lateinit var strTermAndCondition: String

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_terms_conditions, this)
        ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        // The link phrase must occur inside the full string, because indexOf returns -1 otherwise
        // and setSpan rejects a negative start. For example, a 5-character phrase found at index
        // 15 gives the range 15 to 20, with the end exclusive.
        val startIndex = strAllTermAndCondition.indexOf(strTermAndCondition)
        val endIndex = startIndex + strTermAndCondition.length

        //Create a spannable string from the full terms text
        val spannableString = SpannableStringBuilder(strAllTermAndCondition)

        spannableString.setSpan(object : ClickableSpan() {
            // Replaces the default link colour with gray and keeps the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.color_font_gray)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                val default = "file:///android_asset/pass_details.html"

                // Read at tap time, so a country change after construction is picked up. A null
                // country and a null passTerms both fall back to the asset page.
                val link = CountryMgr.getInstance().currentCountry?.passTerms

                context.startActivity(WebViewActivity.buildIntent(context,
                        context.getString(R.string.str_terms_conditions),
                        link ?: default,
                        "pass_terms_screen"))
            }

        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Hides the tint that LinkMovementMethod otherwise paints over the span while it is
        // pressed.
        txTermsConditionsView.highlightColor = Color.TRANSPARENT
        txTermsConditionsView.text = spannableString
        // Without this movement method, the TextView does not pass touches to the ClickableSpan.
        txTermsConditionsView.movementMethod = LinkMovementMethod.getInstance()
    }
}
