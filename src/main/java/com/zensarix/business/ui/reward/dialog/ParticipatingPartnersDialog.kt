/*
 * Shows a dialog titled with a voucher's name and listing the shops where the voucher applies.
 * newInstance stores the voucher and shops in the dialog's arguments. initView then
 * sets the title, wires the close button and fills the list. Tapping a shop logs an analytics
 * event, opens that shop's store page and dismisses the dialog.
 */
package com.zensarix.business.ui.reward.dialog

import databinding.DialogParticipatingPartnersBinding
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.onClick
import com.zensarix.business.extension.toArrayList
import com.zensarix.business.model.Shop
import com.zensarix.business.model.Voucher
import com.zensarix.business.ui.explorecity.storedetail.StoreDetailActivity
import com.zensarix.business.view.fragment.BaseDialogFragment
import com.zensarix.business.view.uikit.SpaceItemDecoration

class ParticipatingPartnersDialog : BaseDialogFragment() {

    companion object {
        /**
         * The values are kept in the fragment arguments, so a dialog recreated by the system
         * still has them.
         */
        fun newInstance(
            voucherValue: Voucher,
            shops: List<Shop>?
        ): ParticipatingPartnersDialog {
            return ParticipatingPartnersDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAM_VOUCHER", voucherValue)
                    putParcelableArrayList("PARAM_SHOPS", shops.toArrayList())
                }
            }
        }
    }

    private val voucher: Voucher? get() = arguments?.getParcelable("PARAM_VOUCHER")
    private val shops: List<Shop>? get() = arguments?.getParcelableArrayList("PARAM_SHOPS")

    /**
     * Bound lazily from requireView(), so it must first be read after the view exists, as it is in
     * initView.
     */
    private val binding:
            DialogParticipatingPartnersBinding by lazy {
        DialogParticipatingPartnersBinding.bind(requireView()).apply {
            this.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    private val featureAdapter:
            ParticipatingPartnersAdapter by lazy {
        ParticipatingPartnersAdapter().apply {
            // shop.id must be non-null here, because the non-null assertion throws before the
            // activity can start.
            itemClickListener = { shop ->
                Analytics.logEvent(
                    "Reward Voucher Shop Item Clicked",
                    listOf(shop.id.toString() to "shopId")
                )
                startActivity(
                    StoreDetailActivity.createIntent(
                        requireContext(),
                        shop.id!!
                    )
                )
                dismiss()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.title.text = voucher?.name

        binding.close.onClick {
            dismiss()
        }

        setupRecyclerView()
    }

    override fun getLayoutResId(): Int =
        R.layout.dialog_participating_partners

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            val largeMarginDimension =
                R.dimen.margin_large
            val addLastItemMargin = true
            addItemDecoration(
                SpaceItemDecoration(
                    largeMarginDimension,
                    true,
                    addLastItemMargin,
                )
            )
            adapter = featureAdapter
        }
        // A null shops list leaves the adapter with no rows.
        featureAdapter.submitList(shops)
    }
}
