/*
 * Previews a captured image whose uri arrives as a navigation argument, loading the uri's path
 * with Glide. Upload posts that uri to the activity-scoped CameraShareViewModel so another screen
 * in the same activity can observe it. Retake and close both delete the file at that path and pop
 * the back stack.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.onClick
import com.zensarix.business.viewmodels.CameraShareViewModel
import databinding.FragmentCameraPreviewBinding
import java.io.File

class CameraPreviewFragment : BaseFragment() {
  override val layoutResId: Int = R.layout.fragment_camera_preview

  override fun getScreenName() = "Profile ConcessionImage Viewed"

  private val binding: FragmentCameraPreviewBinding by lazy {
    FragmentCameraPreviewBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
  }

  /**
   * Scoped to the activity, so other fragments in the same activity read the same media value.
   */
  private val shareViewModel by activityViewModels<CameraShareViewModel>()

  private val navArgs by navArgs<CameraPreviewFragmentArgs>()

  private val path: String? by lazy {
    // Null when the uri has no path, and in that case onRetake deletes nothing.
    navArgs.uri.path
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Glide.with(requireActivity()).load(path).into(binding.ivPreview)

    setOnClickListener()
  }

  private fun setOnClickListener() {
    binding.reTake.onClick {
      AnalyticsTracker2.logEvent("Profile ConcessionImage Retake Clicked")
      onRetake()
    }

    binding.btUpload.onClick {
      AnalyticsTracker2.logEvent("Profile ConcessionImage Upload Clicked")
      // postValue delivers to observers later on the main thread. Upload stays on this screen and
      // does not navigate.
      shareViewModel.media.postValue(navArgs.uri)
    }

    binding.btClose.onClick { onRetake() }
  }

  // Discards the captured file and leaves the preview.
  private fun onRetake() {
    path?.let { File(it).delete() }
    findNavController().popBackStack()
  }
}
