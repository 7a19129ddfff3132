/*
 * Shows one shop's header details and its offers, with the Shop read from the "PARAM_SHOP" intent
 * extra each time shopExtra is used. init fills the views, builds the adapter, requests offers and
 * observes the ViewModel's shopOffers LiveData, which fills the adapter and hides the loader.
 * Tapping an offer opens a detail dialog for scannable offers and the redeemed-offer screen
 * otherwise. A ShopOfferRedeemedEvent triggers a reload. The map, website and phone rows open
 * other apps, and the phone call waits for the call permission.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.ui.shop.offer.ShopOfferDetailDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.hhyu.neuron.R
import com.zensarix.business.model.Shop
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.ui.shop.offer.ShopOfferAdapter
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.ui.shop.ShopViewModel
import org.greenrobot.eventbus.Subscribe
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.PermissionChecker
import com.zensarix.business.util.PermissionType
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.util.FontFamilyType
import java.util.HashMap
import java.util.Locale
import com.zensarix.business.event.ShopOfferRedeemedEvent

class ShopCouponActivity : BaseActivity() {
    private var offerAdapter: ShopOfferAdapter? = null
    /**
     * Scoped to this activity, so offers survive configuration changes along with the ViewModel.
     */
    private val viewModel: ShopViewModel by viewModels()

    /**
     * Only one detail dialog is kept; a new tap dismisses the previous one first.
     */
    private var offerDetailDialog: ShopOfferDetailDialog? = null

    /**
     * Read from the intent on every access, and null when the activity was started without the
     * extra.
     */
    private val shopExtra: Shop?
        get() = intent.getParcelableExtra("PARAM_SHOP")

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_coupon
    }

    override fun init() {
        setupWindow()
        setupClickListeners()
        bindShopDetails()
        // The adapter must exist before observeOffers submits lists into it.
        setupOfferList()
        loadOffers()
        observeOffers()
    }

    private fun loadOffers() {
        // Without a shop id, no loader is shown and no request is made, so the list stays empty.
        val shopId = shopExtra?.id ?: return
        showLoading()
        viewModel.loadShopOffers(shopId)
    }

    private fun showOfferDetail(offer: ShopOffer) {
        offerDetailDialog?.dismiss()
        offerDetailDialog = ShopOfferDetailDialog.newInstance(shopExtra?.name, offer)
        offerDetailDialog?.show(supportFragmentManager, "StoreSpecialOffersDetailDialog")
    }

    private fun setupOfferList() {
        offerAdapter = ShopOfferAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = offerAdapter
        // Logs the offer title. enableScan true opens the dialog, while false or null opens the
        // redeemed-offer screen.
        offerAdapter?.onItemClickListener = { offer: ShopOffer ->
            offer?.let {
                val params = HashMap<String, Any?>()
                params["shop_offer_name"] = it.title
                AnalyticsTracker2.getInstance().logEvent("click_shop_offer", params)
                if (it.enableScan == true) showOfferDetail(it)
                else startActivity(ShopOfferRedeemedActivity.createIntent(this, shopExtra?.name, it))
            }
        }
    }

    private fun setupClickListeners() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.txMap).setOnClickListener {
            openMaps(shopExtra?.latitude, shopExtra?.longitude, shopExtra?.name)
        }
        findViewById<TextView>(R.id.txWebsite).setOnClickListener {
            // Does nothing when the shop has no website.
            shopExtra?.website?.let { url ->
                val shopName = shopExtra?.name.orEmpty()
                startActivity(WebViewActivity.buildIntent(this, shopName, url, "shop_offer_page_screen"))
            }
        }
        findViewById<TextView>(R.id.txPhone).setOnClickListener {
            // The call itself is placed in onPermissionGranted.
            requestPermission(PermissionType.CALL_PHONE_PERMISSION)
        }
    }

    private fun observeOffers() {
        // Each emitted list replaces the adapter contents and hides the loader shown by
        // loadOffers.
        viewModel.shopOffers.observe(this) {
            offerAdapter?.submitList(it)
            hideLoading()
        }
    }

    private fun openMaps(latitude: Double?, longitude: Double?, destination: String?) {
        // Locale.ENGLISH keeps '.' as the decimal separator on every device, so 10.5 becomes
        // "10.500000" and not "10,500000".
        val uri = String.format(
            Locale.ENGLISH,
            "http://maps.google.com/maps?daddr=%f,%f (%s)",
            latitude, longitude, destination
        )
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            setPackage("com.google.android.apps.maps")
        }
        // Tries the maps app package first, then any app that handles ACTION_VIEW, and shows a
        // toast if neither exists.
        try {
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (innerEx: ActivityNotFoundException) {
                ToastHelper.showToast(R.string.label_install_map_app)
            }
        }
    }

    private fun bindShopDetails() {
        val typeface = AppUtils.getTypeface(this, FontFamilyType.BOLD)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).apply {
            setCollapsedTitleTypeface(typeface)
            setExpandedTitleTypeface(typeface)
        }
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<TextView>(R.id.txAddress).text = shopExtra?.address
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = shopExtra?.name
        // A null or empty phone hides the row, so it cannot be tapped.
        if (shopExtra?.phone?.isNotEmpty() == true) {
            findViewById<TextView>(R.id.txPhone).text = shopExtra?.phone
        } else {
            findViewById<TextView>(R.id.txPhone).visibility = View.GONE
        }
        if (shopExtra?.website?.isNotEmpty() == true) {
            findViewById<TextView>(R.id.txWebsite).apply {
                text = shopExtra?.website
                // Assigning flags replaces every existing paint flag, so anti-aliasing is turned
                // back on in the next line.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        } else {
            findViewById<TextView>(R.id.txWebsite).visibility = View.GONE
        }
        val photoUrl = shopExtra?.photoView?.large
        findViewById<SimpleDraweeView>(R.id.imgPhoto).setImageURI(photoUrl)
    }

    override fun onPermissionGranted(permission: String) {
        // Checked again before dialing, because the intent is built from "tel:" plus the shop's
        // phone.
        if (PermissionChecker.isGranted(permission)) {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopExtra?.phone)))
        }
    }

    /**
     * Uses EventBus's default thread mode, so the handler runs on the thread that posts the event.
     * The list is reloaded after an offer is redeemed.
     */
    @Subscribe
    fun event(event: ShopOfferRedeemedEvent) {
        loadOffers()
    }

    override fun getScreenName(): String {
        return "shop_offer_page_screen"
    }

    companion object {
        /**
         * The shop is stored under the same key that shopExtra reads.
         */
        fun createIntent(context: Context, shop: Shop?): Intent {
            return Intent(context, ShopCouponActivity::class.java).apply {
                putExtra("PARAM_SHOP", shop)
            }
        }
    }
}
