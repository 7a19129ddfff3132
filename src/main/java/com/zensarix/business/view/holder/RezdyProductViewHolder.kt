/*
 * Shows one product as a row with its name, short description, formatted advertised price and a
 * swipeable image banner. bindProduct stores the product in productData. Both the banner tap and
 * the root-view tap (onItemClick) read that field, so both report the product bound most recently.
 * The banner's images come from each image's medium URL, falling back to its thumbnail URL.
 */
package com.zensarix.business.view.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import com.zensarix.business.model.RezdyProduct
import com.zensarix.business.view.uikit.CustomDrawableIndicator
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import com.zensarix.business.view.adapter.RezdyProductListener

import com.zensarix.business.util.AppUtils

class RezdyProductViewHolder(
    itemView: View, private val listener: RezdyProductListener?,
    private val context: Context
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.rezdy_product_name)
    lateinit var txRezdyProductName: TextView

    @BindView(R.id.rezdy_product_description)
    lateinit var txRezdyProductDescription: TextView

    @BindView(R.id.rezdy_product_Price)
    lateinit var txRezdyProductPrice: TextView

    @BindView(R.id.banner_indicator)
    lateinit var bannerIndicator: CustomDrawableIndicator

    @BindView(R.id.banner_view)
    lateinit var bannerView: Banner<String, BannerImageAdapter<String>>

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Null until the first bindProduct call, and the click handlers pass it on as is.
     */
    private var productData: RezdyProduct? = null

    fun bindProduct(productData: RezdyProduct) {
        this.productData = productData
        txRezdyProductName.text = productData.name
        txRezdyProductDescription.text = productData.shortDescription
        txRezdyProductPrice.text =
            context.getString(
                R.string.label_rezdy_price,
                AppUtils.formatAmount(productData.advertisedPrice)
            )

        val imageList: List<String>? = productData.images?.map {
            // An image with neither URL maps to an empty string. A null images list gives a null
            // imageList, which is handed straight to the adapter.
            it.mediumSizeUrl ?: it.thumbnailUrl.orEmpty()
        }

        val banner = bannerView
        banner.apply {

            setIndicator(bannerIndicator, false)
            // A fresh adapter is built on every bind, so a recycled holder shows only the new
            // product's images.
            setAdapter(object : BannerImageAdapter<String>(imageList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: String,
                    position: Int,
                    size: Int
                ) {
                    Glide.with(context).load(data).into(holder.imageView)
                }
            })
            // A tap on any banner image reports the whole product, not the image or its position.
            setOnBannerListener { _, _ ->
                listener?.onProductClicked(this@RezdyProductViewHolder.productData)
            }
        }
    }

    /**
     * ButterKnife wires this to taps on the root view when the constructor binds the views.
     */
    @OnClick(R.id.roo_view)
    fun onItemClick() {
        listener?.onProductClicked(productData)
    }

}
