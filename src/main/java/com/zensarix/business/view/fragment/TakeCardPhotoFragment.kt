/*
 * Each time the screen resumes, it rereads AppSettings and picks one of two hints. It shows either
 * a turn-your-card hint with the reversal-card image, or a front-side hint with that image hidden.
 */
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

    private var _binding: TakeCardPhotoBinding? = null
    private val binding: TakeCardPhotoBinding
        get() = _binding ?: TakeCardPhotoBinding.bind(requireView())
            .also { it.lifecycleOwner = viewLifecycleOwner; _binding = it }

    override fun onResume() {
        super.onResume()

        // hasCard needs photoMode to equal 1 and at least one media entity flagged isCard; an
        // empty mediaEntities list gives false.
        val hasCard = AppSettings.photoMode == 1 && AppSettings.mediaEntities.any { it.isCard }

        binding.ivReversalCard.visibility = if (hasCard) View.VISIBLE else View.GONE

        binding.tvHint.text = if (hasCard) {
            //turn your card around
            requireContext().getString(R.string.label_turn_your_card_around)
        } else {
            requireContext().getString(R.string.label_position_front_side)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached binding lets the getter bind the view created next time.
        _binding = null
    }
}
