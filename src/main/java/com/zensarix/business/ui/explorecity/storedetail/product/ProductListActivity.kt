/*
 * A screen that lists one shop's products. Callers build it with createIntent, which carries the
 * shop id as an extra. init sets up the toolbar and the RecyclerView, registers LiveData observers
 * on ExploreCityViewModel, and then asks it to load products for that id. Product lists go to
 * ProductAdapter and errors go to handleApiError. Tapping a product records an analytics event and
 * opens a WebViewActivity at a URL built from the product's id.
 */
package com.zensarix.business.ui.explorecity.storedetail.product

import databinding.ProductListBinding
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observeLiveData
import com.zensarix.business.model.ProductDetail
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.util.ParamUtils
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.uikit.SpaceItemDecoration

class ProductListActivity : NeuronViewModelBaseActivity() {
    companion object {
        /**
         * This key is shared by createIntent and loadStoreIdFromIntent, so both must use the same
         * one.
         */
        private const val PARAM_STORE_ID = "PARAM_STORE_ID"

        fun createIntent(context: Context, shopId: String): Intent {
            return Intent(context, ProductListActivity::class.java).apply {
                putExtra(PARAM_STORE_ID, shopId)
            }
        }
    }

    /**
     * The layout resource ID for this Activity.
     */
    override fun getLayoutResId(): Int = R.layout.activity_product_list

    /**
     * Lazy, so findViewById runs on first use. That first use must come after the content view is
     * set, or the root is not found. Setting lifecycleOwner lets data-binding expressions observe
     * LiveData.
     */
    private val binding: ProductListBinding by lazy {
        ProductListBinding.bind(findViewById(R.id.product_list_root)).apply {
            lifecycleOwner = this@ProductListActivity
        }
    }
    private val viewModel: ExploreCityViewModel by viewModels()

    /**
     * Set up when the activity is constructed. The lambda only runs on a click, and by then the
     * activity is showing.
     */
    private val adapter: ProductAdapter = ProductAdapter().apply {
        onItemClickListener = { openProductDetail(it) }
    }

    override val viewModels: List<ExploreCityViewModel>
        get() = listOf(viewModel)

    override fun getAnalyticsName(): String = "Product List Viewed"

    override fun init() {
        initLightStatusBar()
        title = getString(R.string.product_list_title)
        setSupportActionBar(binding.toolbar)
        binding.recyclerView.apply {
            adapter = this@ProductListActivity.adapter
            addItemDecoration(
                SpaceItemDecoration(
                    spaceResId = R.dimen.product_list_item_spacing, false, true
                )
            )
        }
        // Observers are attached before the load is requested, so both the product list and any
        // error from that load reach their handlers.
        setupObservers()
        loadStoreIdFromIntent()
    }

    private fun setupObservers() {
        // submitList diffs the new list against the current one with ProductDiffCallback and
        // updates only the rows that changed.
        observeLiveData(viewModel.shopProducts) { products ->
            adapter.submitList(products)
        }
        observeLiveData(viewModel.errors) { error ->
            handleApiError(error)
        }
    }

    /**
     * A null product does nothing.
     */
    private fun openProductDetail(product: ProductDetail?) {
        product?.apply {
            id.let {
                Analytics.track(
                    "Product Item Clicked",
                    listOf("productId" to id)
                )
                val url = ParamUtils.buildProductUrl(id)
                // The screen name and parent screen name are passed as empty strings.
                startActivity(
                    WebViewActivity.buildIntent(
                        this@ProductListActivity,
                        title = "",
                        url = url,
                        state = ""
                    )
                )
            }
        }
    }

    private fun loadStoreIdFromIntent() {
        // If the extra is missing, null is passed unchanged to loadProductsByShopId.
        val shopId = intent?.getStringExtra(PARAM_STORE_ID)
        viewModel.loadProductsByShopId(shopId)
    }
}
