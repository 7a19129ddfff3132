/*
 * A panel that shows one shop and, optionally, a voucher for it. Assigning a non-null shop or
 * voucher triggers render, which binds texts, visibility and click listeners from both properties.
 * Taps go out in three ways: to the close lambda, to the ShopPanelListener for voucher actions, or
 * to activities started through App.currentActivity for the dialer, maps and gallery. Because each
 * setter renders with whatever the other property currently holds, the final state depends on both
 * having been set.
 */
package com.zensarix.business.view.fragment

import databinding.ShopPanelBinding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.dialNumber
import com.zensarix.business.extension.isPackageInstalled
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.setSafeOnClickListener
import com.zensarix.business.model.PhotoView
import com.zensarix.business.model.Shop
import com.zensarix.business.model.Voucher
import com.zensarix.business.ui.gallery.GalleryActivity
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager

class ShopPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the voucher-name and voucher-action taps wired in render.
     */
    var shopPanelListener: ShopPanelListener? = null

    /**
     * Assigning null stores the value but does not re-render, so the old views stay on screen.
     */
    var shop: Shop? = null
        set(value) {
            field = value
            if (value != null) render()
        }

    var voucher: Voucher? = null
        set(value) {
            field = value
            if (value != null) render()
        }

    /**
     * Called by the close button that render wires up.
     */
    var close: (() -> Unit)? = null

    /**
     * Inflated attached to this layout, so the binding's views are children of the panel.
     */
    private val binding: ShopPanelBinding =
        ShopPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Builds a Google Maps directions URL and opens it with ACTION_VIEW. The origin is added only
     * when the maps app is absent and a last known position exists.
     */
    private fun openDirections(shop: Shop) {
        val directionsUri = buildString {
            append("https://www.google.com/maps/dir/?api=1")

            // nếu chưa cài app Google Maps thì thêm vị trí hiện tại làm điểm xuất phát
            if (!context.isPackageInstalled("com.google.android.apps.maps")) {
                App.getInstance()?.lastLocation()?.let { myLocation ->
                    append("&origin=${myLocation.latitude},${myLocation.longitude}")
                }
            }

            // An address is URI-encoded and preferred. With no address, the coordinates are used
            // instead, for example latitude 10.7 and longitude 106.6 give destination=10.7,106.6.
            val destination = shop.address?.let { Uri.encode(it) }
                ?: "${shop.latitude},${shop.longitude}"
            append("&destination=$destination")
        }.let { Uri.parse(it) }

        val intent = Intent(Intent.ACTION_VIEW, directionsUri)
        // The intent is started only if some activity resolves it, which avoids a launch with no
        // handler.
        if (context.packageManager?.let(intent::resolveActivity) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Every call rebinds the listeners. The listeners read shop and voucher when tapped, not when
     * bound, so they follow later assignments.
     */
    private fun render() {
        // The voucher's entry for this shop. It is null if either property is null or no shop id
        // matches.
        val voucherInShop = voucher?.shopList?.find { it.id == shop?.id }

        shop?.let {
            binding.close.setSafeOnClickListener {
                close?.invoke()
            }

            binding.telephone.setSafeOnClickListener {
                Analytics.logEvent("Home Shop Panel Phone Clicked")
                context.dialNumber(shop?.phone)
            }

            binding.address.setSafeOnClickListener {
                Analytics.logEvent("Home Shop Panel Address Clicked")
                shop?.let {
                    openDirections(it)
                }
            }

            binding.shopName.text = shop?.name
            binding.telephone.text = shop?.phone
            // Shown only when the phone number is non-null and non-empty.
            binding.telephone.isVisible =
                shop?.phone != null && shop?.phone?.isNotEmpty() == true
            binding.address.text = shop?.address
            binding.shopImage.loadImage(shop?.photoView?.large)
            binding.previewContainer.setSafeOnClickListener {
                // The gallery opens only if a large photo exists. That URL fills both of the last
                // two PhotoView slots.
                if (shop?.photoView?.large != null) {
                    Analytics.logEvent("Home Shop Panel Image Clicked")
                    GalleryActivity.createIntent(
                        context,
                        shop?.name,
                        "",
                        arrayListOf(
                            PhotoView(
                                shop?.photoView?.small,
                                shop?.photoView?.large,
                                shop?.photoView?.large
                            )
                        )
                    ).launchIntent(context)
                }

            }
        }

        // Hidden first, so a render without a voucher clears voucher views left by an earlier one.
        binding.voucherName.isVisible = false
        binding.done.isVisible = false

        voucher?.let {
            // The action button needs the voucher to cover this shop. The name also needs the
            // status "VALID".
            binding.done.isVisible = voucherInShop != null
            binding.voucherName.isVisible =
                (voucher?.userVoucherStatus == "VALID" && voucherInShop != null)

            // The text is "label: name". The label starts the string, so indexOf normally returns
            // 0 and both spans cover the label. For example, a 9-character label gets bold and 14
            // dip over [0, 9).
            val fullText = "${context.getString(R.string.label_coffee_available)}: ${it.name}"
            val startIndex = fullText.indexOf(context.getString(R.string.label_coffee_available))
            val endIndex = startIndex + context.getString(R.string.label_coffee_available).length
            val voucherNameBold = SpannableString(fullText)

            voucherNameBold.setSpan(
                FontManager.createTypefaceSpan(context, FontFamilyType.BOLD),
                0,
                context.getString(R.string.label_coffee_available).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            voucherNameBold.setSpan(
                AbsoluteSizeSpan(14, true),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.voucherName.text = voucherNameBold
            // The button text reflects the status: "VALID" gets the valid-action label, and any
            // other status gets the plain action label.
            binding.done.text =
                if (voucher?.userVoucherStatus == "VALID") {
                    context.getString(R.string.label_voucher_valid_action)
                } else {
                    context.getString(R.string.label_voucher_action)
                }

            binding.voucherName.setSafeOnClickListener {
                shopPanelListener?.onVoucherNameClicked(voucher?.userVoucherId)
            }

            // Routes to onValidVoucherClicked or onVoucherActionClicked depending on the status at
            // tap time.
            binding.done.setSafeOnClickListener {
                voucher?.let { current ->
                    if (current.userVoucherStatus == "VALID") {
                        shopPanelListener?.onValidVoucherClicked(current)
                    } else {
                        shopPanelListener?.onVoucherActionClicked(current)
                    }
                }
            }
        }

        // The layout request is queued on the view's message queue, so it runs after render
        // returns and measures the changed texts and visibility.
        post {
            requestLayout()
        }
    }
}
