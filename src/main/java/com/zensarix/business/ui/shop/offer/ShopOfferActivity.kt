/*
 * Shows one shop, passed in the launching Intent, as a header with contact actions above a list of
 * that shop's offers. init sets the click listeners, fills the header, attaches the adapter, asks
 * ShopViewModel to load offers by shop id and observes viewModel.shopOffers into the adapter.
 * Tapping an offer opens either a detail dialog or the redeem-success screen. A
 * ShopOfferRedeemedEvent triggers the same load again. The shop is not cached: each action reads
 * it again from the Intent.
 */
package com.zensarix.business.ui.shop.offer

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.isGone
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.event.ShopOfferRedeemedEvent
import com.zensarix.business.extension.dialNumber
import com.zensarix.business.extension.isPackageInstalled
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.ui.shop.ShopViewModel
import com.zensarix.business.ui.shop.redeem.ShopOfferRedeemSuccessActivity
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityShopOfferBinding
import org.greenrobot.eventbus.Subscribe

class ShopOfferActivity : NeuronViewModelBaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_shop_offer

    /**
     * Binds to the view with id root that is already inflated, so the first access must come after
     * the layout from getLayoutId is set. Setting lifecycleOwner lets binding expressions follow
     * this activity's lifecycle.
     */
    private val binding: ActivityShopOfferBinding by lazy {
        val vb = ActivityShopOfferBinding.bind(findViewById(R.id.root))
        vb.lifecycleOwner = this
        vb
    }

    private val viewModel: ShopViewModel by viewModels()
    /**
     * Created on first use, with its row-click callback already routed to handleOfferClick.
     */
    private val shopCouponAdapter: ShopOfferAdapter by lazy {
        ShopOfferAdapter().apply {
            onItemClickListener = { shopOffer -> handleOfferClick(shopOffer) }
        }
    }

    /**
     * On API 33+ the typed overload is used. Older versions use the untyped call with a safe cast,
     * so a missing or wrong-typed extra gives null rather than a crash.
     */
    private fun getIntentShop(): Shop? {
        return if (DeviceInfo.isAtLeastTiramisu()) {
            intent.getParcelableExtra(PARAM_SHOP, Shop::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(PARAM_SHOP) as? Shop
        }
    }

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun getScreenName(): String {
        return SCREEN_NAME
    }

    /**
     * 初始化
     */
    override fun init() {
        initLightStatusBar()
        setupClickListeners()
        renderShopInfoView(getIntentShop())
        // The adapter is attached before the offers are observed, so the first emitted list has
        // somewhere to go.
        setupCouponList()
        loadOffers()
        observeOffers()
    }

    private fun setupCouponList() {
        binding.couponList.adapter = shopCouponAdapter
    }

    private fun setupClickListeners() {
        binding.toolbar.setNavigationOnClickListener(::onBackNavigationClick)
        binding.showOnMap.setOnSafeClickListener {
            getIntentShop()?.let { shop ->
                openDirections(shop)
            }
        }

        binding.storeWebsite.setOnSafeClickListener {
            // Does nothing when there is no shop or no website. The page title falls back to an
            // empty string when the name is null.
            getIntentShop()?.website?.let { website ->

                val name = getIntentShop()?.name ?: ""
                startActivity(
                    WebViewActivity.buildIntent(
                        this,
                        name,
                        website,
                        SCREEN_NAME
                    )
                )

            }
        }

        binding.storePhone.setOnSafeClickListener {
            // The phone may be null here. The button is hidden in renderShopInfoView when the
            // phone is null or empty.
            dialNumber(getIntentShop()?.phone)
        }
    }

    private fun onBackNavigationClick(view: View) {
        finish()
    }

    private fun observeOffers() {
        observe(viewModel.shopOffers) { offers ->
            shopCouponAdapter.submitList(offers)
        }
    }


    private fun openDirections(shop: Shop) {
        val uriBuilder = StringBuilder()
        uriBuilder.append("https://www.google.com/maps/dir/?api=1")
        val googleMapsNotInstalled = !isPackageInstalled("com.google.android.apps.maps")

        // Without the Maps app, the current position is passed as the route origin
        if (googleMapsNotInstalled) {
            App.getInstance()?.userPosition?.let { position ->
                uriBuilder.append("&origin=${position.latitude},${position.longitude}")
            }
        }

        // Uri.encode returns null only for a null input, so the latitude,longitude pair is used
        // only when the address is null. For example, "1 Main St" is sent as "1%20Main%20St".
        val uri = uriBuilder
            .append("&destination=${Uri.encode(shop.address) ?: "${shop.latitude},${shop.longitude}"}")
            .toString()
            .toUri()

        val mapIntent = Intent(Intent.ACTION_VIEW, uri)

        // The URI opens only if some app can handle it. Otherwise the click has no effect.
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun handleOfferClick(offer: ShopOffer) {
        val params = hashMapOf<String, Any?>("shop_offer_name" to offer.title)
        LeanplumMgr.getLazyInstance().track("click_shop_offer", params)

        // enableScan is nullable. Only true shows the detail dialog. Both false and null go
        // straight to the redeem-success screen.
        if (offer.enableScan == true) {
            showOfferDetail(offer)
        } else {
            startActivity(
                ShopOfferRedeemSuccessActivity.newIntent(
                    this,
                    getIntentShop()?.name,
                    offer
                )
            )

        }
    }


    private fun renderShopInfoView(shop: Shop?) {

        val typeface = FontManager.getTypeface(this, FontFamilyType.BOLD)
        binding.collapsingToolbar.setCollapsedTitleTypeface(typeface)
        binding.collapsingToolbar.setExpandedTitleTypeface(typeface)

        binding.collapsingToolbar.title = shop?.name

        binding.storeAddress.text = shop?.address
        binding.storePhone.text = shop?.phone
        // Hidden when the phone is null or empty, so an empty row is never shown.
        binding.storePhone.isGone = shop?.phone.orEmpty().isEmpty()

        binding.storeWebsite.isGone = shop?.website.orEmpty().isEmpty()
        binding.storeWebsite.text = shop?.website


        // This assignment replaces every existing paint flag with the underline alone, which is
        // why anti-aliasing is switched on again on the next line.
        binding.storeWebsite.paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        binding.storeWebsite.paint.isAntiAlias = true

        binding.shopImage.loadImage(
            shop?.photoView?.large,
            placeholder = R.drawable.bg_gradient_shop_head
        )
    }


    /**
     * Does nothing when the shop or its id is null, so the list then stays empty.
     */
    private fun loadOffers() {
        getIntentShop()?.id?.let { viewModel.loadShopOffers(it) }
    }

    /**
     * Runs when a redemption is posted on the event bus and reloads the list so redeemed offers
     * refresh.
     */
    @Subscribe
    fun event(event: ShopOfferRedeemedEvent) {
        loadOffers()
    }

    private fun showOfferDetail(offer: ShopOffer) {
        val shop = getIntentShop()

        ShopOfferDetailDialog.newInstance(
            shop?.name,
            offer
        ).show(supportFragmentManager, "ShopOfferDetailDialog")
    }

    companion object Launcher {
        private const val SCREEN_NAME = "shop_offer_page_screen"
        private const val PARAM_SHOP = "PARAM_SHOP"
        /**
         * Stores the shop under PARAM_SHOP, the same key getIntentShop reads. A null shop is
         * allowed and leaves the header blank with no offers loaded.
         */
        fun createIntent(context: Context, shop: Shop?): Intent {
            return Intent(context, ShopOfferActivity::class.java).apply {
                putExtra(PARAM_SHOP, shop)
            }
        }
    }
}
