package com.zensarix.business.view.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.hhyu.neuron.R
import com.zensarix.business.model.MediaEntity

// The arguments and actions of the camera graph (R.navigation.nav_camera), in the form
// navArgs() and navigate() take them. The graph's start arguments carry "isCardType".

/** The photo shown by CameraPreviewFragment. */
data class CameraPreviewFragmentArgs(val uri: MediaEntity) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraPreviewFragmentArgs =
            CameraPreviewFragmentArgs(bundle.getSerializable("uri") as MediaEntity)
    }
}

/** [step] is true when the guide is for a card, and is handed on to the capture step. */
data class HowToTakePhotoFragmentArgs(val step: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HowToTakePhotoFragmentArgs =
            HowToTakePhotoFragmentArgs(bundle.getBoolean("isCardType", false))
    }
}

/** [isCard] is true when the capture is for a card; FragmentNavActions passes it. */
data class TakePhotoFragmentArgs(val isCard: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TakePhotoFragmentArgs =
            TakePhotoFragmentArgs(bundle.getBoolean("isCard", false))
    }
}

private class CameraNavAction(override val actionId: Int, override val arguments: Bundle) : NavDirections

object HowToTakePhotoFragmentDirections {
    /** From the guide to the capture step. */
    fun toNextStep(step: Boolean): NavDirections =
        CameraNavAction(R.id.take_photo_fragment, bundleOf("isCard" to step))
}

object TakePhotoDirections {
    fun toPreview(uri: MediaEntity): NavDirections =
        CameraNavAction(R.id.camera_preview_fragment, bundleOf("uri" to uri))

    fun navToChosePhotoAction(): NavDirections =
        CameraNavAction(R.id.chose_photo_fragment, Bundle())

    fun navToHowToTakePhotoAction(isCard: Boolean): NavDirections =
        CameraNavAction(R.id.how_to_take_photo_fragment, bundleOf("isCardType" to isCard))
}
