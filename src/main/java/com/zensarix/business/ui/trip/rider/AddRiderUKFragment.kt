/*
 * Collects an email address and a driving-licence photo to add a rider, then sends both to
 * RiderViewModel. onViewCreated wires the click listeners, the linked text, the bullet list and
 * the observers, then sets the first state of the Add button. takePhoto fills the photo field from
 * the result of the capture activity. The Add button is enabled only once there is a photo and a
 * non-empty email. submit checks the email and starts the request, and the observers either close
 * the activity on success or route each error code to a dialog, an inline email error or a general
 * message.
 */
package com.zensarix.business.ui.trip.rider

import com.zensarix.business.extension.setEnable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannedString
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.buildLinkedText
import com.zensarix.business.extension.isValidEmail
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.model.DrivingLicenseStatus
import com.zensarix.business.model.Photo
import com.zensarix.business.ui.imagepicker.ImageCaptureActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseFailureDialog
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseViewModel
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAddRiderUkBinding
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_AddRiderUKFragment from this annotation, and that generated class extends
 * NeuronViewModelBaseFragment, which is why the class extends it.
 */
@AndroidEntryPoint(NeuronViewModelBaseFragment::class)
class AddRiderUKFragment : Hilt_AddRiderUKFragment() {

    companion object Factory {
        fun newInstance() = AddRiderUKFragment()
    }

    override val layoutResId = R.layout.fragment_add_rider_uk
    /**
     * The binding is bound to requireView() on first use, so it must not be touched before the
     * view exists; it is created once and then cached for the life of the fragment instance.
     */
    private val binding by lazy {
        FragmentAddRiderUkBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }
    override val viewModels: List<NeuronViewModel>
        get() = listOf(drivingLicenseViewModel)

    /**
     * Both view models are scoped to the host activity, so their state is shared with anything
     * else in that activity that uses them.
     */
    private val riderViewModel: RiderViewModel by activityViewModels()
    private val drivingLicenseViewModel: DrivingLicenseViewModel by activityViewModels()

    /**
     * Stays null until a capture returns a Photo; both updateAddButton and submit depend on it.
     */
    private var photo: Photo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRider()
        initDrivingLicense()
        initContentBullets()
        initObservers()
        // Runs after setup so that Add starts disabled, since photo is still null at this point.
        updateAddButton()
    }

    private fun initRider() {
        // Tapping the background hides the keyboard for whichever child currently has focus.
        binding.root.setOnSafeClickListener {
            binding.root.focusedChild?.let {
                KeyboardUtil.hideKeyboard(it)
            }
        }
        // Rechecks the Add state on every edit; this also re-enables Add after submit disabled it
        // for an invalid email.
        binding.email.doAfterTextChanged {
            updateAddButton()
        }
        binding.email.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToView(binding.email)
            }
        }
        binding.add.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("GroupRide AddRider Add Clicked")
            submit()
        }
        binding.cancel.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("GroupRide AddRider Cancel Clicked")
            requireActivity().finish()
        }
    }

    private fun initDrivingLicense() {
        val licenceTerm = getString(R.string.label_provisional_driving_licence)
        val description =
            getString(R.string.desc_driving_licence_for_ride, CityConfigMgr.instance.riderAge)
        // Only the provisional licence term inside the description becomes a link, and it opens a
        // fixed support article.
        binding.description.setClickableLinks(description, listOf(licenceTerm)) {
            val intent = WebViewActivity.IntentFactory.buildIntent(
                context = requireContext(),
                url = "https://support.example/hc/articles/900002573186",
                state = "terms_condition_screen"
            )
            startActivitySafely(intent, requireContext())
        }
        binding.upload.setOnSafeClickListener {
            takePhoto()
        }
        binding.retake.setOnSafeClickListener {
            takePhoto()
        }
    }

    private fun initContentBullets() {
        val bullets = listOf(
            getString(
                R.string.driving_license_content_age,
                CityConfigMgr.instance.riderAge
            ),
            buildTermsLinks(),
            getString(R.string.driving_license_content_behalf),
            getString(R.string.driving_license_content_agent),
            getString(R.string.driving_license_information),
            getString(R.string.driving_license_insurance)
        )
        binding.bullets.setBullets(bullets)
    }

    private fun buildTermsLinks(): SpannedString {
        val tos = getString(R.string.label_neuron_terms_of_service)
        val pp = getString(R.string.label_privacy_policy)
        val rr = getString(R.string.label_riding_rules)
        val text = getString(R.string.driving_license_content_rules)
        // The callback receives the matched label, and the when picks the page to open; if two
        // labels had the same text, the first branch would win.
        return text.buildLinkedText(listOf(tos, pp, rr)) { term ->
            when (term) {
                tos -> openTermsOfService()
                pp -> openPrivacyPolicy()
                rr -> openRidingRules()
            }
        }
    }

    private fun initObservers() {
        observe(riderViewModel.addRiderSuccess) {
            requireActivity().finish()
        }
        observe(riderViewModel.errors) {
            // For example, DRIVING_LICENSE_IDENTIFY_FAILED is in the dialog group, and
            // showFailureDialog maps it through its else branch to UNABLE_AUTH.
            handleApiError(it) { error ->
                when (error.errorCode) {
                    "DRIVER_LICENSE_EXIST",
                    "DRIVING_LICENSE_IDENTIFY_FAILED",
                    "DRIVING_LICENSE_EXPIRED",
                    "RIDER_AGE_LIMITED",
                    ->
                        showFailureDialog(error.errorCode)
                    "EMAIL_EXIST" -> {
                        showEmailErrorMessage(error.detailed)
                    }
                    else -> {
                        // A null or empty detail falls back to the general error string.
                        val detailed = error.detailed ?: ""
                        val message = detailed.ifEmpty {
                            getString(R.string.msg_general_error)
                        }
                        showMessage(message = message)
                    }
                }
            }
        }
    }

    private fun updateAddButton() {
        // This checks only that the email is non-empty; whether its format is valid is checked
        // later, in submit.
        val enable = photo != null && !binding.email.text.isNullOrEmpty()
        binding.add.setEnable(enable)
    }

    private fun submit() {
        KeyboardUtil.hideKeyboard(binding.root)
        val email = binding.email.text ?: ""
        // When the email is invalid, the method shows the error, disables Add and scrolls to the
        // field; Add stays disabled until the next text change calls updateAddButton.
        if (!email.isValidEmail()) {
            binding.email.error = getString(R.string.msg_email_invalid)
            binding.add.setEnable(false)
            scrollToView(binding.email)
            return
        }
        // Add is disabled while photo is null, so this early return only stops a call that could
        // not normally happen.
        val finalPhoto = photo ?: return
        riderViewModel.addRiderByDrivingLicense(
            email.toString(), finalPhoto
        )
    }

    private fun scrollToView(view: View) {
        // The scroll and focus run 100 ms later, so view.top is read at that time; top is measured
        // relative to the view's own parent.
        view.postDelayed({
            binding.scrollView.smoothScrollTo(0, view.top)
            view.requestFocus()
        }, 100)
    }

    private fun showEmailErrorMessage(message: String?) {
        // A null message from the server falls back to the invalid-email text. The field is
        // scrolled into view right away and again after the delay in scrollToView.
        binding.email.error = message ?: getString(R.string.msg_email_invalid)
        scrollToView(binding.email)
        binding.scrollView.smoothScrollTo(0, binding.email.top)
    }

    private fun showFailureDialog(reason: String?) {
        // Maps each error code to a dialog status: DRIVING_LICENSE_IDENTIFY_FAILED and any unknown
        // code both become UNABLE_AUTH.
        val status = when (reason) {
            "DRIVER_LICENSE_EXIST" -> {
                DrivingLicenseStatus.EXIST
            }

            "DRIVING_LICENSE_EXPIRED" -> {
                DrivingLicenseStatus.EXPIRED
            }

            "RIDER_AGE_LIMITED" -> {
                DrivingLicenseStatus.UNDER_AGE
            }

            else -> {
                DrivingLicenseStatus.UNABLE_AUTH
            }
        }
        // The dialog is shown on the child fragment manager under a fixed tag.
        DrivingLicenseFailureDialog.newInstance(
            status,
        ).show(childFragmentManager, "DrivingLicenseFailureDialog")
    }

    private fun takePhoto() {
        // launchActivitySuspend suspends until the capture activity returns. If the result has no
        // data, nothing changes and any earlier photo is kept.
        lifecycleScope.launch {
            val intent = ImageCaptureActivity.IntentFactory.buildDrivingLicenseIntent(requireContext())
            val result = launchActivitySuspend(intent)
            val data = result.data ?: return@launch
            // The typed getParcelableExtra overload is only used where the platform supports it
            val newPhoto = if (DeviceInfo.isAtLeastTiramisu()) {
                if (data.hasExtra("PARAM_IMAGE")) {
                    data.getParcelableExtra("PARAM_IMAGE", Photo::class.java)
                } else {
                    null
                }
            } else if (data.hasExtra("PARAM_IMAGE")) {
                data.getParcelableExtra<Parcelable>("PARAM_IMAGE") as? Photo
            } else {
                null
            }
            if (newPhoto != null) {
                photo = newPhoto
                // The listener is added before the preview is made visible, so it sees the layout
                // pass that follows. It removes itself, then scrolls to the preview only when an
                // email is already filled in.
                binding.previewContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.previewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!binding.email.text.isNullOrEmpty()) {
                            binding.scrollView.smoothScrollTo(0, binding.previewContainer.top)
                        }
                    }
                })
                binding.previewContainer.isVisible = true
                // The cropped image is preferred, and the original path is used when there is no
                // crop.
                binding.preview.loadImage(newPhoto.crop ?: newPhoto.path)
                binding.retake.isVisible = true
                // After the first capture, Retake replaces Upload; both buttons call takePhoto.
                binding.upload.isVisible = false
                updateAddButton()
            }
        }
    }

    private fun openTermsOfService() {
        val title = getString(R.string.label_neuron_terms_of_service)
        // Opens the terms page in the in-app web view, titled with the same label that the link
        // text matches.
        val intent = WebViewActivity.IntentFactory.buildIntent(
            context = requireContext(),
            title = title,
            url = HelpLinkProvider.termsOfServiceUrl(),
            state = "terms_condition_screen"
        )
        startActivitySafely(intent, requireContext())
    }

    private fun openPrivacyPolicy() {
        val title = getString(R.string.label_privacy_policy)
        val intent = WebViewActivity.IntentFactory.buildIntent(
            context = requireContext(),
            title = title,
            url = HelpLinkProvider.privacyPolicyUrl(),
            state = "neuron_privacy_policy"
        )
        startActivitySafely(intent, requireContext())
    }

    private fun openRidingRules() {
        val title = getString(R.string.label_riding_rules)
        // Unlike the other two pages, this intent passes no state argument.
        val intent = WebViewActivity.IntentFactory.buildIntent(
            context = requireContext(),
            title = title,
            url = DeviceInfo.ridingRulesUrl,
        )
        startActivitySafely(intent, requireContext())
    }
}
