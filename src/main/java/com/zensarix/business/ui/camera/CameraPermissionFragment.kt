/*
 * Shows a camera-access screen whose description and back button come from the arguments built by
 * newInstance, and sends each camera permission result to a view model shared at activity scope.
 * When the view is created, and again whenever the access view asks for permission, a coroutine
 * gets a Boolean result. The result then goes through applyPermissionState, which refreshes the
 * rationale flag and forwards the Boolean.
 */
package com.zensarix.business.ui.camera

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.view.fragment.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAllowCameraBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class CameraPermissionFragment : Hilt_CameraPermissionFragment() {
    @LayoutRes
    override val layoutResId: Int = R.layout.fragment_allow_camera

    // Bound on first access to the already inflated view, observing the view lifecycle, and
    // released with that view.
    private var _binding: FragmentAllowCameraBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView, because requireView throws when the
     * fragment has no view.
     */
    private val binding: FragmentAllowCameraBinding
        get() = _binding ?: FragmentAllowCameraBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }.also { _binding = it }

    private val viewModel by activityViewModels<CameraPermissionViewModel>()

    /**
     * Null only when the fragment has no arguments; lazy, so it is read once per fragment
     * instance.
     */
    private val description by lazy {
        arguments?.getInt(PARAMS_DESC)
    }

    companion object {
        private const val PARAMS_DESC = "PARAMS_DESC"
        private const val PARAMS_REQUIRED = "PARAMS_REQUIRED"

        /**
         * isRequired defaults to true, which hides the back view.
         */
        fun newInstance(
            @StringRes descriptionRes: Int,
            isRequired: Boolean = true
        ): CameraPermissionFragment {
            return CameraPermissionFragment().apply {
                arguments = bundleOf(
                    PARAMS_DESC to descriptionRes,
                    PARAMS_REQUIRED to isRequired,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null description is passed on as null instead of being resolved to a string.
        binding.cameraAccessView.description = (description?.let {
            getString(it)
        })
        // The access view calls this when the user asks for access, so that result follows the
        // same path as the initial check.
        binding.cameraAccessView.requestPermission = ::requestCameraPermission

        // A fragment without arguments counts as not required and shows the back view;
        // newInstance(res) hides it, while newInstance(res, false) shows it.
        val isRequired = arguments?.getBoolean(PARAMS_REQUIRED) ?: false
        binding.backView.setVisibility(
            when (isRequired) {
                true -> View.GONE
                else -> View.VISIBLE
            }
        )
        // Hands the press to the activity's dispatcher, so any registered back callbacks run
        // first.
        binding.backView.setOnSingleClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Runs on the fragment's lifecycle scope, and applyPermissionState then touches the
        // binding, so a view must still exist when the check returns.
        lifecycleScope.launch {
            applyPermissionState(checkCameraPermission(Manifest.permission.CAMERA))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the getter bind the next view afresh instead of keeping the destroyed
        // one.
        _binding = null
    }

    private fun requestCameraPermission() {
        lifecycleScope.launch {
            applyPermissionState(baseActivity.requestCameraAccess())
        }
    }

    private fun applyPermissionState(access: Boolean) {
        // The rationale flag is recomputed on every result, whether or not access was granted;
        // only the Boolean itself goes to the view model.
        binding.cameraAccessView.isRationale = baseActivity.isNotPermanentlyDenied(listOf(Manifest.permission.CAMERA))
        viewModel.setPermissionState(access)
    }
}
