/*
 * Shows carousel items in a pager with a page indicator, logs each item click as an analytics
 * event and then opens the item's link. The adapter is created lazily on first access in init,
 * which attaches it to the pager before the indicator is set up on that pager. Callers push data
 * through submitCarousels. Links that map to an in-app deep link go to deepLinkListener, web links
 * open a web view screen, and any other link is dropped.
 */
package com.zensarix.business.ui.home

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.model.Carousel
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.isWebLink
import com.zensarix.business.util.toNeuronDeepLink
import com.zensarix.business.view.activity.WebViewActivity
import databinding.LayoutCarouselBannerBinding

class CarouselBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutCarouselBannerBinding =
        LayoutCarouselBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: CarouselAdapter by lazy {
        CarouselAdapter().apply {
            onItemClickListener = {
                trackCarouselClick(it)
                openCarouselLink(context, it)
            }
        }
    }

    /**
     * Receives the parsed deep link together with the raw link string; while it is null, deep-link
     * clicks do nothing beyond the analytics event.
     */
    var deepLinkListener: ((NeuronDeepLink, String?) -> Unit)? = null

    init {
        binding.viewPager.adapter = adapter
        binding.indicator.setup(binding.viewPager)
    }

    /**
     * Hands an in-app deep link to [deepLinkListener], otherwise opens web links in [WebViewActivity].
     * @param context
     * @param item
     */
    private fun openCarouselLink(context: Context, item: Carousel) {
        // A null link returns before parsing, so an item without a link still records its click
        // but opens nothing.
        with(item.link?.let { Uri.parse(it) } ?: return) {
            val deepLink = toNeuronDeepLink()
            // The deep-link check runs first, so a web address that also maps to a deep link goes
            // to the listener and never opens the web view.
            when {
                deepLink != null -> deepLinkListener?.invoke(
                    deepLink, item.link
                )

                isWebLink() -> WebViewActivity.buildIntent(
                    context = context,
                    url = this.toString(),
                    state = "banner_open_action_screen"
                ).launchIntent(context)

                else -> {}
            }
        }
    }

    /**
     * Takes a nullable item; each property is then sent as null rather than skipped.
     */
    private fun trackCarouselClick(item: Carousel?) {
        AnalyticsTracker2.track(
            event = "Ride Map Banner Click",
            properties = listOf(
                "title" to item?.title,
                "subtitle" to item?.subtitle,
                "icon_url" to item?.icon,
                "link_URL" to item?.link
            )
        )
    }

    fun submitCarousels(carousels: List<Carousel>) {
        adapter.submitList(carousels)
        // The indicator shows only for two or more items; for example, a list of 1 or 0 items
        // hides it.
        binding.indicator.isVisible = carousels.size > 1
    }
}
