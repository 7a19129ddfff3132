/*
 * Shows one shop offer in a dialog: the shop name, the offer title and its HTML detail. Tapping
 * the scan view closes the dialog and opens the redeem screen for the same offer. newInstance
 * stores the shop name and offer in the fragment's arguments, and the getters below read them back
 * on every access. The binding calls requireView, so it can only be read once the fragment's view
 * exists.
 */
package com.zensarix.business.ui.shop.offer

import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.ShopOffer
import com.zensarix.business.ui.shop.redeem.ShopOfferRedeemActivity
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.fragment.BaseDialogFragment2
import databinding.ShopOfferDetailBinding

class ShopOfferDetailDialog : BaseDialogFragment2() {
    override val layoutResId: Int = R.layout.dialog_shop_offer_detail

    private val binding by lazy {
        ShopOfferDetailBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private val shopName: String?
        get() {
            return arguments?.getString(PARAM_SHOP_NAME)
        }

    /**
     * Returns null when there are no arguments, the key is absent, or the stored value is not a
     * ShopOffer. On Tiramisu and later the typed getParcelable is used; older versions read a
     * Parcelable and cast it.
     */
    private val offer: ShopOffer?
        get() {
            val args = arguments ?: return null
            return if (DeviceInfo.isAtLeastTiramisu()) {
                if (args.containsKey(PARAM_OFFER)) {
                    args.getParcelable(PARAM_OFFER, ShopOffer::class.java)
                } else {
                    null
                }
            } else {
                if (args.containsKey(PARAM_OFFER)) {
                    args.getParcelable<Parcelable>(PARAM_OFFER) as? ShopOffer
                } else {
                    null
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        binding.scan.onClick {
            dismiss()

            // If the arguments hold no offer, the tap only closes the dialog and no redeem screen
            // opens.
            val offer: ShopOffer = offer ?: return@onClick
            startActivity(ShopOfferRedeemActivity.createIntent(requireContext(), shopName, offer))
        }

        binding.shopName.text = shopName

        // The getter reads the bundle each time, so a local copy reads it once for the steps
        // below.
        val offer = offer
        binding.offerTitle.text = offer?.title
        // The detail is parsed as HTML; a null detail leaves the text view as it was.
        offer?.detail?.let {
            binding.offerDetail.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        // Lets long detail text scroll inside its own view.
        binding.offerDetail.movementMethod = ScrollingMovementMethod()
    }

    companion object Factory {
        private const val PARAM_SHOP_NAME = "PARAM_SHOP_NAME"
        private const val PARAM_OFFER = "PARAM_OFFER"

        fun newInstance(shopName: String?, shopOffer: ShopOffer): ShopOfferDetailDialog {
            val dialog = ShopOfferDetailDialog()
            val bundle = Bundle()
            bundle.putString(PARAM_SHOP_NAME, shopName)
            bundle.putParcelable(PARAM_OFFER, shopOffer)
            dialog.arguments = bundle
            return dialog
        }
    }
}
