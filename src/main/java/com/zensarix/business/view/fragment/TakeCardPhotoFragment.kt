package com.zensarix.business.view.fragment

import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.util.AppSettings
import databinding.TakeCardPhotoBinding

class TakeCardPhotoFragment : BaseFragment() {

    companion object {
        fun newInstance() = TakeCardPhotoFragment()
    }

    override val layoutResId = R.layout.fragment_take_card_photo

    private val binding: TakeCardPhotoBinding by lazy {
        TakeCardPhotoBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the hint follows media captured while the screen was away.
        // It needs photoMode 1 and at least one card entity.
        val hasCard = AppSettings.photoMode == 1 && AppSettings.mediaEntities.any { it.isCard }

        binding.ivReversalCard.visibility = if (hasCard) View.VISIBLE else View.GONE

        binding.tvHint.text = if (hasCard) {
            //turn your card around
            requireContext().getString(R.string.label_turn_your_card_around)
        } else {
            requireContext().getString(R.string.label_position_front_side)
        }
    }
}
