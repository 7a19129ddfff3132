/*
 * Captures a photo for age verification, shows it, and uploads it on request. onViewCreated wires
 * the buttons and the error observer, then starts a capture at once. pickImage launches the
 * capture activity and reads a Photo from its result, preferring the cropped path. It stores that
 * path in imagePath and shows the image. Submit passes the stored path to the view model, which is
 * shared with the host activity.
 */
package com.zensarix.business.ui.verification.age

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onSafeClick
import com.zensarix.business.model.Photo
import com.zensarix.business.ui.imagepicker.ImageCaptureActivity
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.FragmentAgeVerificationBinding
import kotlinx.coroutines.launch

class AgeVerificationFragment: NeuronViewModelBaseFragment() {

    override val layoutResId: Int = R.layout.fragment_age_verification

    /**
     * Bound lazily through requireView(), so it must be used only once the view exists, from
     * onViewCreated onward.
     */
    private val binding: FragmentAgeVerificationBinding by lazy {
        FragmentAgeVerificationBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private val viewModel by activityViewModels<AgeVerificationViewModel>()

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    /**
     * Null until a capture returns an image; pickImage uses it to decide whether a cancel should
     * close the screen.
     */
    private var imagePath: String? = null

    fun pickImage() {
        lifecycleScope.launch {

            val intent = ImageCaptureActivity.IntentFactory.buildAgeVerificationIntent(requireActivity())

            val result = launchActivitySuspend(intent)

            if (result.resultCode == Activity.RESULT_OK) {

                // A result with no data yields a null path, which also clears any earlier
                // imagePath.
                val path = result.data?.run {

                    // The typed getParcelableExtra overload is only available on newer API levels
                    val image = if (DeviceInfo.isAtLeastTiramisu())
                    {
                        if (hasExtra("PARAM_IMAGE")) getParcelableExtra("PARAM_IMAGE", Photo::class.java) else null
                    }
                    else
                    {
                        if (hasExtra("PARAM_IMAGE")) getParcelableExtra("PARAM_IMAGE") as? Photo else null
                    }

                    // The crop wins over the raw path, so crop = null with path set gives the raw
                    // path.
                    image?.crop ?: image?.path
                }

                imagePath = path

                binding.image.loadImage(path)
            }
            else if (imagePath.isNullOrEmpty()) {
                requireActivity().finish()
            }
        }
    }

    private fun submitImagePath() {
        // Does nothing when no image has been captured yet.
        imagePath?.let { viewModel.uploadIdDocument(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.onSafeClick {
            requireActivity().finish()
        }

        binding.retake.onSafeClick {
            pickImage()
        }

        binding.submit.onSafeClick {
            submitImagePath()
        }

        observe(viewModel.errors) { showError(it) }

        pickImage()
    }

    override fun getScreenName(): String = "ID Verification UploadPhoto Viewed"

    companion object {

        fun createInstance() = AgeVerificationFragment()
    }
}
