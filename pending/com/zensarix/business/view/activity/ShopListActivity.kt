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
import com.zensarix.business.view.adapter.ShopAdapter

import ee.AnalyticsTracker

import he.ShopListBinding

import hf.ShopViewModel

import le.observe

import xe.SessionManager
import xe.UserManager
import xe.setOnDebouncedClickListener

import ye.BaseListActivity

class ShopListActivity : BaseListActivity() {

    private val adapter by lazy {
        ShopAdapter().apply {
            // The adapter can report a null shop, and such clicks are ignored.
            setOnItemClickListener { shop -> if (shop != null) openShop(shop) }
        }
    }

    @BindView
    lateinit var root: View

    /**
     * Built on first use from the view bound to root, so it must not be read before view binding
     * has run.
     */
    private val binding by lazy {
        ShopListBinding.bind(root).apply {
            lifecycleOwner = this@ShopListActivity
        }
    }
    private val model: ShopViewModel by viewModels()

    override fun init() {
        // The title uses the name of the city whose code matches the user's city. With no cities,
        // no user or no match, null is passed as the format argument.
        title = getString(
            R.string.label_explore_cafes,
            SessionManager.instance.cities?.firstOrNull { it.code == UserManager.instance.user?.city }?.name
        )
        setupRecycler()
        setupLinkClick()

        loadShops()
        observeData()
    }

    private fun setupLinkClick() {
        binding.link.setOnDebouncedClickListener { openWebsite() }
    }

    private fun setupRecycler() {
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        // If the drawable can't be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(this, R.drawable.bg_divider)?.let { divider ->
            dividerItemDecoration.setDrawable(divider)
        }
        binding.recycler.addItemDecoration(dividerItemDecoration)
        binding.recycler.adapter = adapter
    }

    private fun observeData() {
        // The adapter data is replaced wholesale on every emission.
        model.shops.observe(this) {
            adapter.setData(it)
        }
        observe(model.loading) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
    }

    private fun loadShops() {
        model.loadShops()
    }

    private fun openShop(shop: Shop) {
        AnalyticsTracker.instance.trackEvent("click_shop_name", mapOf("shop_name" to shop.name))
        startActivity(ShopCouponActivity.createIntent(this, shop))
    }

    /**
     * Both the neighbourhood action and the link open the same web page.
     */
    override fun onNeighbourhoodClick() {
        openWebsite()
    }

    private fun openWebsite() {
        startActivity(WebViewActivity.launch(this, "", "https://www.scooters.example/neighbourhood-connect/", ""))
    }

    override fun getLayoutId() = R.layout.activity_shop_list

    override fun getScreenName(): String = "explore_cafe_list_screen"

    companion object {
        fun createIntent(context: Context) = Intent(context, ShopListActivity::class.java)
    }
}
