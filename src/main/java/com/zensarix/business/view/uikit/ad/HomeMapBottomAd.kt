/*
 * Bottom banner on the map screen showing ad text from AdDate; tapping the text logs an analytics
 * event and opens the ad URL, and the close button tells AdConfig first and then the host through
 * onClose.
 */
package com.zensarix.business.view.uikit.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.click
import com.zensarix.business.model.AdDate
import com.zensarix.business.util.AdConfig
import databinding.HomeMapBottomAdBinding

class HomeMapBottomAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = HomeMapBottomAdBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.text.click { _ ->
            AnalyticsTracker2.trackEvent("Home MapBottom AD Clicked")
            AdConfig.openUrl(context,AdDate.mapBottom?.url)
        }

        binding.close.click {
            AdConfig.onMapBottomAdClose()
            onClose?.invoke()
        }
    }

    /**
     * Set by the host to react after AdConfig has recorded the close; left null, only AdConfig
     * hears of it.
     */
    var onClose: (() -> Unit)? = null

    fun showData() {
        with(AdDate) {
            // Without a body the text keeps whatever it showed before.
            this?.mapBottom?.body?.let { binding.text.text = it }
         }
    }
}
