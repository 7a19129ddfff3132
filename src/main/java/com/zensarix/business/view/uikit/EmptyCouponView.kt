/*
 * Inflates the empty_coupon_view layout into a LinearLayout and wires its link: a click starts
 * WebViewActivity with the label_scootsafe_academy string as the title and the URL from
 * DeviceInfo.getScootSafeUrl().
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.WebViewActivity
import databinding.EmptyCouponViewBinding

class EmptyCouponView: LinearLayout {

    private val binding: EmptyCouponViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.empty_coupon_view, this, true)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Wired in the initializer, so the link works as soon as the view is built, whether from
        // code or from XML through the three chained constructors.
        binding.link.setSafeClickListener {
            val title = context.getString(R.string.label_scootsafe_academy)
            val url = DeviceInfo.getScootSafeUrl()
            val content = ""
            context.startActivity(WebViewActivity.buildIntent(context, title, url, content))
        }
    }
}
