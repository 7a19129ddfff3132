/*
 * Shows a list of shops from ShopViewModel and opens a shop's coupon screen when one is tapped; a
 * link opens a fixed web page in WebViewActivity. init sets a title naming the user's city, then
 * prepares the RecyclerView and the link, starts the load and subscribes to the view model. The
 * shop list goes from the view model into the adapter, and its loading flag drives the loading
 * indicator. The data binding wraps the view bound to root, so root must be set before binding is
 * first read.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.hhyu.neuron.R
import com.zensarix.business.model.Shop
import com.zensarix.business.ui.shop.ShopListAdapter

import com.zensarix.business.analytics.AnalyticsTracker2

import databinding.ShopListBinding

import com.zensarix.business.ui.shop.ShopViewModel

import com.zensarix.business.extension.observe

import com.zensarix.business.util.SessionManager
import com.zensarix.business.extension.setOnDebouncedClickListener

class ShopListActivity : BaseActivity() {

    /**
     * Created on first use in setupRecycler. A null item passed to the click callback is ignored.
     */
    private val adapter by lazy {
        ShopListAdapter().apply {
            onItemClickListener = { shop -> if (shop != null) openShop(shop) }
        }
    }

    @BindView(R.id.root)
    lateinit var root: View

    /**
     * The lifecycle owner lets LiveData expressions in the layout update while this activity is
     * active.
     */
    private val binding by lazy {
        ShopListBinding.bind(root).apply {
            lifecycleOwner = this@ShopListActivity
        }
    }
    private val model: ShopViewModel by viewModels()

    override fun init() {
        // The city is the first entry whose code equals the user's city. If there are no cities,
        // no user or no match, null is passed to the format string.
        title = getString(
            R.string.label_explore_cafes,
            SessionManager.instance.cities?.firstOrNull { it.code == SessionManager.instance.user?.city }?.name
        )
        setupRecycler()
        setupLinkClick()

        // The load starts before the observers subscribe. LiveData still hands the latest value to
        // an observer when it becomes active.
        loadShops()
        observeData()
    }

    private fun setupLinkClick() {
        binding.link.setOnDebouncedClickListener { openWebsite() }
    }

    private fun setupRecycler() {
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        // The divider is replaced only when the drawable resolves; otherwise the decoration keeps
        // its default divider.
        ContextCompat.getDrawable(this, R.drawable.bg_divider)?.let { divider ->
            dividerItemDecoration.setDrawable(divider)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = adapter
    }

    private fun observeData() {
        model.shopList.observe(this) {
            adapter.submitList(it)
        }
        // Each loading value switches between showLoading and hideLoading.
        observe(model.loading) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
    }

    private fun loadShops() {
        model.loadShopList()
    }

    private fun openShop(shop: Shop) {
        // Logs the shop name before opening that shop's coupon screen.
        AnalyticsTracker2.instance.trackEvent("click_shop_name", mapOf("shop_name" to shop.name))
        startActivity(ShopCouponActivity.createIntent(this, shop))
    }

    fun onNeighbourhoodClick() {
        openWebsite()
    }

    private fun openWebsite() {
        // onNeighbourhoodClick and the link both lead here and open the same page.
        startActivity(WebViewActivity.buildIntent(this, "", "https://www.scooters.example/neighbourhood-connect/", ""))
    }

    override fun getLayoutId() = R.layout.activity_shop_list

    override fun getScreenName(): String = "explore_cafe_list_screen"

    companion object {
        fun createIntent(context: Context) = Intent(context, ShopListActivity::class.java)
    }
}
