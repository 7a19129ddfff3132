/*
 * A screen listing shops for the user to pick from. init sets the title from the current city's
 * name, attaches the adapter with a divider, wires the link and asks the view model to load shops.
 * It then observes shopList and passes each emitted list to the adapter. Tapping a row tracks the
 * shop's name and opens ShopOfferActivity for that shop. The link view and onLinkAction both open
 * the same web page.
 */
package com.zensarix.business.ui.shop

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.model.Shop
import com.zensarix.business.ui.shop.offer.ShopOfferActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.activity.BaseTrackedActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ShopListBinding

class ShopListActivity : BaseTrackedActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ShopListActivity::class.java)
        }
    }

    /**
     * Scoped to this activity through the viewModels delegate, so it outlives configuration
     * changes. It is also returned from getViewModels to the base activity.
     */
    private val viewModel: ShopViewModel by viewModels()

    private val binding: ShopListBinding by lazy {
        ShopListBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this }
    }

    /**
     * Created on first use, so the row-click callback is set once, before any row can be bound.
     */
    private val shopAdapter: ShopListAdapter by lazy {
        ShopListAdapter().apply {
            onItemClickListener = { shop ->
                openShopOffer(shop)
            }
        }
    }

    override fun getViewModels(): List<NeuronViewModel> = listOf(viewModel)

    override fun onLinkAction() {
        openWebPage()
    }

    override fun getLayoutId() = R.layout.activity_shop_list

    override fun getScreenName() = "explore_cafe_list_screen"

    override fun init() {
        // The title changes only when both the city and its name are non-null; otherwise the
        // existing title stays.
        CityConfigMgr.getInstance().city?.name?.also {
            title = getString(R.string.label_explore_cafes, it)
        }
        initRecyclerView()
        initLink()
        requestShops()
        observer()
    }

    private fun initRecyclerView() {
        val itemDecor = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The custom divider is used only when the drawable resolves; otherwise the decoration
        // keeps its default divider.
        ContextCompat.getDrawable(this, R.drawable.bg_divider)?.also {
            itemDecor.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(itemDecor)
        binding.recyclerView.adapter = shopAdapter
    }

    private fun initLink() {
        binding.link.setOnDebouncedClickListener {
            openWebPage()
        }
    }

    private fun requestShops() {
        viewModel.loadShopList()
    }

    private fun observer() {
        observe(viewModel.shopList) {
            // submitList diffs the new list against the current one using ShopDiffCallback, so
            // only changed rows are rebound.
            shopAdapter.submitList(it)
        }
    }

    private fun openWebPage() {
        // The two empty-string arguments are passed as they are, and only the fixed page address
        // varies here.
        startActivity(WebViewActivity.buildIntent(
            this,
            "",
            "https://www.shop-partner.example/neighbourhood-connect/",
            "")
        )
    }

    private fun openShopOffer(shop: Shop) {
        // The shop name may be null, which is why the map's value type is Any?.
        val attrs = mapOf<String, Any?>("shop_name" to shop.name)
        LeanplumMgr.getLazyInstance().track("click_shop_name", attrs)
        startActivity(ShopOfferActivity.createIntent(this, shop))
    }
}
