package com.zensarix.business.view.fragment

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.hhyu.neuron.R

/** The camera graph's capture step (R.navigation.nav_camera), for a card or another document. */
object FragmentNavActions {

    fun actionFor(isCard: Boolean): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.take_photo_fragment
        override val arguments = bundleOf("isCard" to isCard)
    }
}
