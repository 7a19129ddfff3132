/*
 * Shows the bookable products for the current city in a vertical list and opens a detail screen
 * when one is tapped. init attaches the adapter to the recycler view and observes
 * viewModel.products, passing each emitted list to the adapter. onResume asks the view model to
 * reload whenever a city code is available, so the list is refreshed each time the screen comes
 * back into view. A tap goes from the adapter's listener to openRezdyProductDetailPage, which
 * records the click in two analytics services before starting the detail activity.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.adapter.RezdyProductAdapter
import com.zensarix.business.viewmodels.AttractionViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityViewBinding

class AttractionsActivity : NeuronViewModelBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AttractionsActivity::class.java)
        }
    }

    override fun getScreenName() = "Explore Attractions Viewed"

    override fun getAnalyticsName() = "Explore Attractions Viewed"

    override fun getLayoutId() = R.layout.activity_attractions

    /**
     * Bound lazily from the view with id root, so the first access must come after the layout from
     * getLayoutId is in place; init is where that first access happens.
     */
    private val binding by lazy {
        ActivityViewBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@AttractionsActivity
        }
    }

    private val viewModel by viewModels<AttractionViewModel>()

    /**
     * Hands this screen's one view model to the base activity.
     */
    override val viewModels: List<NeuronViewModel>
        get() {
            return listOf(viewModel)
        }

    private val productAdapter by lazy {
        RezdyProductAdapter().apply {
            onItemClickListener = {
                openRezdyProductDetailPage(it)
            }
        }
    }

    override fun init() {
        setupRecyclerView()
        observeProducts()
    }

    private fun setupRecyclerView() {
        // With auto-measure on, the RecyclerView can size itself from its content rather than
        // needing a fixed size.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun isAutoMeasureEnabled() = true
        }
        binding.recyclerView.adapter = productAdapter
    }

    private fun observeProducts() {
        observe(viewModel.products) {
            productAdapter.submitList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // With no city code nothing is loaded, and the adapter keeps whatever list it last
        // received; returning from the detail page triggers another load.
        CityConfigMgr.instance.getCityCode()?.let {
            viewModel.loadRezdyProductList(it)
        }
    }

    private fun openRezdyProductDetailPage(product: RezdyProduct) {
        // Both values come straight from the product and may be null, which the Any? value type
        // allows.
        val param = hashMapOf<String, Any?>("product_id" to product.productCode, "product_name" to product.name)

        AnalyticsTracker2.trackEvent("Explore Attractions Product Clicked", param)
        LeanplumMgr.instance.track("Explore Attractions Product Clicked", param)
        startActivity(RezdyProductDetailActivity.createIntent(this, product))
    }
}
