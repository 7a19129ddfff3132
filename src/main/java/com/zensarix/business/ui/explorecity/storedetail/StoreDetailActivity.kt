/*
 * Shows one shop's detail screen. The shop id arrives as an intent extra and is passed to the
 * activity's view model, and the screen renders whenever the view model's shop-detail live data
 * emits. Each emission replaces the held shopDetail and rebuilds the name, address, distance,
 * favorite icon, tab pager and product preview from it. A favorite tap is sent to the view model
 * and also applied to the local object at once, so the icon changes without a reload. View-model
 * errors go to handleApiError.
 */
package com.zensarix.business.ui.explorecity.storedetail

import databinding.StoreDetailBinding

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.observeLiveData
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.ShopDetail
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.explorecity.storedetail.product.ProductItemView
import com.zensarix.business.ui.explorecity.storedetail.product.ProductListActivity
import com.zensarix.business.ui.videoplayer.VideoType
import com.zensarix.business.util.MapUtils
import com.zensarix.business.util.ParamUtils
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.WebViewActivity

import com.zensarix.business.ui.explorecity.TabPagerAdapter

import java.util.Locale

class StoreDetailActivity : NeuronViewModelBaseActivity() {

    /**
     * The view model is read at call time through its lazy delegate, so declaring it below this
     * line does not matter.
     */
    override val viewModels get() = listOf(viewModel)

    private val viewModel: ExploreCityViewModel by viewModels()
    /**
     * Pager pages that setupTabs rebuilds on each render. Their order must match the titles array
     * built alongside them.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Bound on first read by finding the root view by id, so it must not be read before the layout
     * is inflated.
     */
    private val binding: StoreDetailBinding by lazy {
        StoreDetailBinding.bind(findViewById(R.id.storeDetailRoot)).also { it.setLifecycleOwner(this@StoreDetailActivity) }
    }

    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * Assigned by the live-data observer before any render. Every click handler that reads it is
     * attached only after that assignment.
     */
    private lateinit var shopDetail: ShopDetail

    override fun getLayoutResId() = R.layout.activity_store_detail

    /**
     * Observers are registered before the load is requested, so the shop it produces reaches
     * renderViews.
     */
    override fun init() {
        initLightStatusBar()
        setTitle(null)
        observeViewModel()
        loadStoreFromIntent()
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.shopDetail) { shop ->
            shopDetail = shop
            renderViews(shop)
        }
        observeLiveData(viewModel.errors) { error -> handleApiError(error) }
    }

    override fun getAnalyticsName(): String = "Video Shop Detail Viewed"

    private fun loadStoreFromIntent() {
        // A missing extra passes null through to loadShopDetail.
        val shopId = intent?.getStringExtra(PARAM_STORE_ID)
        viewModel.loadShopDetail(shopId)
    }

    private fun onFavoriteClicked() {
        // The tracked value is the new state: null or false becomes true, and true becomes false.
        Analytics.track(
            "Video Shop Detail Favorite Clicked",
            listOf(
                "shopId" to shopDetail.id,
                "favorite" to (shopDetail.favorite != true)
            )
        )

        viewModel.updateShopFavorite(shopDetail.id, shopDetail.favorite != true)

        // Flipped locally after the request. For example, favorite null sends true, the field
        // becomes true and the selected icon is shown.
        shopDetail.favorite = shopDetail.favorite != true
        updateFavoriteIcon()
    }

    private fun updateFavoriteIcon() {
        if (shopDetail.favorite == true) {
            val iconEat = ContextCompat.getDrawable(this, R.drawable.ic_favorite_selected)
            binding.favorite.setCompoundDrawablesWithIntrinsicBounds(iconEat, null, null, null)
        } else {
            val iconEat = ContextCompat.getDrawable(this, R.drawable.ic_favorite_normal)
            binding.favorite.setCompoundDrawablesWithIntrinsicBounds(iconEat, null, null, null)
        }
    }

    private fun renderProducts() {
        // A null list does not compare equal to 0 here, so only an empty list hides the container.
        if (shopDetail.products?.size == 0) {
            binding.productContainer.isVisible = false
        } else {
            binding.productContainer.isVisible = true
        }

        val size = shopDetail.products?.size ?: 0
        // For example, five products give three preview rows plus the view-more control.
        if (size > 3) {
            binding.viewMore.isVisible = true
        }

        binding.productTitle.text = getString(R.string.shopProducts)
        // Posted to the view's queue, so the gradient is applied after the text set above.
        binding.productTitle.post {
            applyTitleGradient()
        }
        shopDetail.products?.forEachIndexed { index, detail ->
            if (index < 3) {
                // Preview rows go after the header views: index 0 lands at child position 2 and
                // index 2 at position 4.
                binding.productContainer.addView(
                    ProductItemView(this).apply {
                        setProductData(detail)
                        setDebouncedClickListener {
                            Analytics.track(
                                "Shop Product Item Clicked",
                                listOf(
                                    "productId" to detail.id
                                )
                            )

                            // A tap opens a web view on the URL built from the product id. The
                            // other two arguments are passed as empty strings.
                            startActivity(
                                WebViewActivity.buildIntent(this@StoreDetailActivity, "", ParamUtils.buildProductUrl(detail.id), "")
                            )
                        }
                    },
                    // the first two children of the container are its header views
                    index + 2
                )
            }
        }

        binding.viewMore.setDebouncedClickListener {
            // View more does nothing when the shop id is null.
            this@StoreDetailActivity.shopDetail.id?.let {
                Analytics.track("Shop Product View More Clicked")
                startActivity(ProductListActivity.createIntent(this@StoreDetailActivity, it))
            }
        }
    }

    private fun renderViews(shopDetail: ShopDetail) {
        binding.dataContainer.isVisible = true
        binding.name.text = shopDetail.name
        binding.introduction.setCollapsibleText(shopDetail.introduction, 4, true)
        if (shopDetail.distance == null) {
            binding.distance.isVisible = false
        } else {
            binding.distance.isVisible = true
            // Uses an English locale so the separator is always a dot, for example 1.5 becomes
            // "1.50".
            binding.distance.text = getString(R.string.distanceFormat, "%.2f".format(Locale.ENGLISH, shopDetail.distance))
        }
        // City and street are joined with a middle dot, for example "CityA · StreetB".
        binding.address.text = "${shopDetail.cityName} · ${shopDetail.address}"

        binding.directions.setDebouncedClickListener {
            Analytics.track("Video Shop Detail Directions Clicked")
            // Uses the shop captured by this render, not the field.
            MapUtils.openDirections(baseContext, shopDetail.address, shopDetail.latitude, shopDetail.longitude)
        }

        binding.favorite.setDebouncedClickListener {
            onFavoriteClicked()
        }
        updateFavoriteIcon()

        setupTabs(shopDetail)
        renderProducts()
    }

    /**
     * Titles and fragments are built in parallel. When the first introduce image is non-null, the
     * tabs are Overview, Videos, Photos. Otherwise they are Videos, Photos.
     */
    private fun setupTabs(shopDetail: ShopDetail?) {
        var titles = arrayOf(
            getString(R.string.tabVideos),
            getString(R.string.tabPhotos)
        )

        fragments.clear()

        if (shopDetail?.introduceImages?.firstOrNull() != null) {
            titles = arrayOf(
                getString(R.string.tabOverview),
                getString(R.string.tabVideos),
                getString(R.string.tabPhotos)
            )
            fragments.add(
                OverviewFragment.newInstance(shopDetail.introduceImages)
            )
        }

        fragments.add(
            VideosFragment.newInstance(VideoType.SHOP, shopDetail?.id ?: "")
        )
        fragments.add(
            PhotosFragment.newInstance(shopDetail?.albumImages)
        )

        for (title in titles) {
            binding.tabLayout!!.addTab(binding.tabLayout!!.newTab().setText(title))
        }

        // The adapter receives the same fragment list and titles, so each page lines up with its
        // tab text.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager!!.adapter = pagerAdapter
        // Links the tab layout to the pager, so tab selection and paging follow each other.
        binding.tabLayout!!.setupWithViewPager(binding.viewPager)
    }

    private fun applyTitleGradient() {
        // The gradient runs from the start color at x = 0 to the end color at the measured text
        // width. CLAMP holds the end colors beyond that span.
        val width = binding.productTitle.paint.measureText(binding.productTitle.text.toString())
        val textShader = LinearGradient(
            0f,
            0f,
            width,
            0f,
            intArrayOf(
                ContextCompat.getColor(this@StoreDetailActivity, R.color.gradientStart),
                ContextCompat.getColor(this@StoreDetailActivity, R.color.gradientEnd)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.productTitle.paint.shader = textShader
        // Forces a redraw so the new shader is used.
        binding.productTitle.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar becomes the action bar here. init later clears its title.
        setSupportActionBar(binding.toolbar)
    }

    companion object {
        private const val PARAM_STORE_ID = "PARAM_STORE_ID"

        /**
         * This is the only place the store-id extra is written, and loadStoreFromIntent reads it
         * back under the same key.
         */
        fun createIntent(context: Context, id: String): Intent {
            return Intent(context, StoreDetailActivity::class.java).apply {
                putExtra(PARAM_STORE_ID, id)
            }
        }
    }
}
