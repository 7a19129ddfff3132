/*
 * Shows home-screen banner cards built from the map entries in AppFlags.carousels, either as a
 * horizontally snapping RecyclerView carousel or as one standalone card. parseLeanPlumBannerData
 * filters, sorts and converts the raw entries into AdvertiseBannerBean items, and as a side effect
 * sets this view's own visibility. The constructor loads the entries once, and reloadData loads
 * them again later. The adapter and the standalone card both draw through renderItemView. A click
 * on a carousel card either passes a parsed deep link to deepLinkListener or opens an http(s) link
 * in WebViewActivity.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.adapter.BaseRecyclerAdapter
import com.zensarix.business.analytics.AnalyticsTracker2
import java.util.Locale
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.AppFlags
import com.zensarix.business.util.AppState
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.isDeepLink
import com.zensarix.business.util.parseDeepLink

class HomeAdvertiseBannerView : FrameLayout {

    /**
     * An inner class, so it can reach renderItemView on this view.
     */
    private val adapter = HomeAdvertiseBannerAdapter()

    /**
     * Receives deep links parsed from clicked banner links. With no listener set, a deep-link
     * click only logs the analytics event.
     */
    var deepLinkListener: ((NeuronDeepLink) -> Unit)? = null
    /**
     * Invoked at the end of every reloadData call that is not skipped because a trip is active.
     */
    var reloadBannerSuccessListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout must be inflated before initView, because initView looks up R.id.recyclerView
        // inside it.
        inflate(context, R.layout.view_home_advertise_banner, this)
        initView()
    }

    /**
     * Replaces the {baseFee}, {unitFee} and {helmetIncentive} placeholders with fees read from the
     * campaign repository at call time and formatted by AppUtils.formatFee. Text without
     * placeholders comes back unchanged. Titles pass through here once, when beans are built.
     * Subtitles pass through each time a card is rendered.
     */
    private fun formatTitle(title: String): String {
        val base_fee = AppUtils.formatFee(AppState.appStateHolder.campaignRepositoryHolder().baseFee)
        val unit_fee = AppUtils.formatFee(AppState.appStateHolder.campaignRepositoryHolder().unitFee)
        val helmet_incentive =
            AppUtils.formatFee(AppState.appStateHolder.campaignRepositoryHolder().helmetIncentive)
        return title.replace("{baseFee}", base_fee).replace("{unitFee}", unit_fee)
            .replace("{helmetIncentive}", helmet_incentive)
    }

    private fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Makes the carousel settle on one card after each scroll or fling.
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView)

        // The first load always uses the carousel, even for a single entry; only reloadData
        // switches to the standalone card.
        adapter.setData(parseLeanPlumBannerData())
        adapter.onItemClickListener = {
            AnalyticsTracker2.logEvent(
                "Ride Map Banner Click", listOf(
                    Pair("title", it?.title),
                    Pair("subtitle", it?.subtitle),
                    Pair("icon_url", it?.icon),
                    Pair("link_URL", it?.link)
                )
            )
            val url = it?.link
            if (url != null) {
                // The deep-link check and parse run on a lowercased copy, but a web link opens the
                // original url with its case kept. A link that is neither a deep link nor
                // http/https does nothing beyond the analytics event.
                val lowerCase = url.lowercase(Locale.ENGLISH)
                val parse = Uri.parse(lowerCase)
                val isHttp = parse.scheme.equals("http", ignoreCase = true) ||
                        parse.scheme.equals("https", ignoreCase = true)
                if (parse.toString().isDeepLink()) {
                    parse.toString().parseDeepLink()?.let { deepLinkListener?.invoke(it) }
                } else if (isHttp) {
                    context.startActivity(
                        WebViewActivity.IntentFactory.buildIntent(
                            context,
                            "",
                            url,
                            "banner_open_action_screen"
                        )
                    )
                }
            }
        }
    }

    private fun parseLeanPlumBannerData(): List<AdvertiseBannerBean> {
        // Each value must be a HashMap, or the casts below throw.
        val carousels = AppFlags.carousels.values.toList()
        val carouselList = carousels.filter {
            val entry = it as HashMap<*, *>
            // Keeps entries whose title and subtitle are both present and non-empty and that are
            // not hidden. A missing hidden key becomes the text "null", which toBoolean reads as
            // false, so such an entry stays.
            return@filter (entry["title"] != null && entry["title"].toString().isNotEmpty() &&
                    entry["subtitle"] != null && entry["subtitle"].toString()
                .isNotEmpty() && entry["hidden"].toString().toBoolean().not())
        }.sortedBy {
            val entry = it as HashMap<*, *>
            // The order is parsed as a BigDecimal and then truncated, so "2.7" sorts as 2. A
            // missing order becomes "null" and makes toBigDecimal throw. sortedBy is stable, so
            // entries with equal order keep their map order.
            entry["order"].toString().toBigDecimal().toInt()
        }

        // This filtered list decides visibility, and the beans below are built from it, so
        // entries flagged onlyInTrip are left out when no trip is active.
        val head = if (ActiveTripManager.isTripActive().not()) {
            carouselList.filter {
                val entry = it as HashMap<*, *>
                return@filter entry["onlyInTrip"].toString().toBoolean().not()
            }
        } else {
            carouselList
        }

        // The view is hidden during a trip even though head then still holds the onlyInTrip
        // entries.
        if (head.isEmpty() || ActiveTripManager.isTripActive()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        val advertiseBannerBeanList: MutableList<AdvertiseBannerBean> = ArrayList()
        head.forEach {
            val entry = it as HashMap<*, *>
            val bean = AdvertiseBannerBean()
            // Only the title is formatted here; the subtitle is stored raw and formatted in
            // renderItemView.
            bean.title = formatTitle(entry["title"].toString())
            bean.subtitle = entry["subtitle"].toString()
            bean.icon =
                if (entry["icon"] != null) entry["icon"].toString() else null
            bean.link = if (entry["link"] != null) entry["link"].toString() else null
            advertiseBannerBeanList.add(bean)
        }

        return advertiseBannerBeanList
    }


    /**
     * Does nothing while a trip is active.
     */
    fun reloadData() {
        if (ActiveTripManager.isTripActive()) return

        val list = parseLeanPlumBannerData()
        // Exactly one bean uses the standalone card. Zero or several beans use the carousel; with
        // zero, the view has already been set to GONE above.
        if (list.size == 1) {
            val bean = list.firstOrNull()
            if (bean != null) {
                renderItemView(
                    findViewById(R.id.singleBannerTitle),
                    findViewById(R.id.singleBannerSubtitle),
                    findViewById(R.id.singleBannerImage),
                    bean
                )
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.singleItemView).visibility = View.VISIBLE
            }
        } else {
            adapter.setData(list)
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.singleItemView).visibility = View.GONE
        }
        reloadBannerSuccessListener?.invoke()
    }

    inner class HomeAdvertiseBannerAdapter :
        BaseRecyclerAdapter<AdvertiseBannerBean>(R.layout.layout_carousel_view) {
        override fun bindData(itemView: View, model: AdvertiseBannerBean, position: Int) {
            renderItemView(
                itemView.findViewById(R.id.bannerTitle),
                itemView.findViewById(R.id.bannerSubtitle),
                itemView.findViewById(R.id.bannerImage),
                model
            )
        }
    }

    private fun renderItemView(
        title: TextView,
        subTitle: TextView,
        image: SimpleDraweeView,
        bean: AdvertiseBannerBean
    ) {
        title.text = bean.title
        image.setImageURI(bean.icon)
        // The image is hidden when icon is null or empty.
        image.visibility = if (bean.icon.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null subtitle leaves the old text in place, but the next line hides the view in that
        // case.
        if (bean.subtitle != null) {
            subTitle.text = formatTitle(bean.subtitle!!)
        }
        subTitle.visibility = if (bean.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Holds the values of one card. title is already formatted; subtitle still holds raw
     * placeholders.
     */
    inner class AdvertiseBannerBean {
        var title: String? = null
        var subtitle: String? = null
        var icon: String? = null
        var link: String? = null
    }
}
