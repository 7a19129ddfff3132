/*
 * Shows a form for adding a rider, with name, email and, when the app settings require it, a
 * driving licence number with its issuing country, two confirmation checkboxes, an insurance link
 * and a list of rule bullets. onViewCreated wires each section, then the observers, then sets the
 * Add button once; after that, every text or checkbox change calls refreshSubmitState, so the
 * button is enabled only while the required fields are filled. Pressing Add runs submitRider,
 * which checks the licence, last name, email and driver age in that order and stops at the first
 * failure. Only when every check passes does it call RiderViewModel.addRider, whose success closes
 * the activity and whose errors are mapped onto field errors.
 */
package com.zensarix.business.ui.trip.rider

import com.zensarix.business.extension.setEnable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.buildLinkedText
import com.zensarix.business.extension.isValidEmail
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebouncedClick
import com.zensarix.business.extension.setClickableLinks
import com.zensarix.business.model.DriverLicenseCountry
import com.zensarix.business.model.DriverLicenseCountryCode
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.EmailValidator
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.view.uikit.NeuronSpinner
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.FragmentAddRiderBinding

/**
 * The licence section, its confirmation checkboxes and the first rule bullet all depend on
 * AppSettings2.instance.isDrivingLicenseRequired, which is read again on every check instead of
 * being cached.
 */
class AddRiderFragment : NeuronViewModelBaseFragment() {

    companion object {
        fun newInstance() = AddRiderFragment()
    }

    override val layoutResId = R.layout.fragment_add_rider
    /**
     * Binds lazily to requireView(), so the first access must come after the view exists;
     * onViewCreated is the earliest point where it is touched.
     */
    private val binding by lazy {
        FragmentAddRiderBinding.bind(requireView()).apply {
            lifecycleOwner = this@AddRiderFragment
        }
    }
    /**
     * Scoped to the host activity, so other fragments of that activity share the same
     * RiderViewModel instance and its results.
     */
    private val viewModel: RiderViewModel by activityViewModels()
    /**
     * Stays null until a country is chosen; with an empty country list it stays null and
     * isDrivingLicenseValid then returns false for any licence.
     */
    private var selectedCountry: DriverLicenseCountry? = null

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInsurance()
        initRider()
        initDrivingLicense()
        initRiderDescriptions()
        initObservers()
        // Runs last so the Add button starts out matching whatever the fields hold after setup.
        refreshSubmitState()
    }

    private fun initObservers() {
        // A successful add closes the whole host activity, not just this fragment.
        observe(viewModel.addRiderSuccess) { requireActivity().finish() }
        // Known server codes go to the matching field; any other error shows its detail text, or
        // the general error message when that text is null or empty.
        observe(viewModel.errors) { ex ->
            handleApiError(ex) { error ->
                when (error.errorCode) {
                    "EMAIL_EXIST" -> {
                        showEmailError(error.detailed)
                    }

                    "DRIVER_LICENSE_EXIST" -> {
                        showLicenseError(error.detailed)
                    }

                    else -> {
                        showMessage(
                            error.detailed.orEmpty().ifEmpty { getString(R.string.msg_general_error) })
                    }
                }
            }
        }
    }

    private fun showLicenseError(message: String?) {
        // Falls back to the local invalid-licence text when the server sends no detail.
        binding.drivingLicense.error = message ?: getString(R.string.label_invalid_driving_licence_number)
        binding.drivingLicense.scrollToView()
    }

    private fun showEmailError(message: String?) {
        binding.email.error = message ?: getString(R.string.msg_email_invalid)
        binding.email.scrollToView()
    }

    private fun initRider() {
        // Tapping empty space on the form hides the keyboard for whichever child currently holds
        // focus, if any.
        binding.root.setDebouncedClick {
            binding.root.focusedChild?.let {
                KeyboardUtil.hideKeyboard(it)
            }
        }
        binding.firstName.doAfterTextChanged { refreshSubmitState() }
        // The IME action on first name moves to last name, and on last name moves to email, so the
        // keyboard steps through the fields in form order.
        binding.firstName.doAfterEditorAction = { _, _ -> binding.lastName.scrollToView() }
        binding.firstName.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                binding.firstName.scrollToView()
            }
        }
        binding.lastName.doAfterTextChanged {
            // The licence error is cleared here because the UK name-match failure is reported
            // against last name, and changing either field can resolve it.
            binding.drivingLicense.error = null
            refreshSubmitState()
        }
        binding.lastName.doAfterEditorAction = { _, _ -> binding.email.scrollToView() }
        binding.lastName.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                binding.lastName.scrollToView()
            }
        }
        binding.email.doAfterTextChanged { refreshSubmitState() }
        binding.email.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                binding.email.scrollToView()
            }
        }
        binding.add.setDebouncedClick {
            AnalyticsTracker2.trackEvent("GroupRide AddRider Add Clicked")
            submitRider()
        }
        binding.cancel.setDebouncedClick {
            AnalyticsTracker2.trackEvent("GroupRide AddRider Cancel Clicked")
            requireActivity().finish()
        }
    }

    private fun initInsurance() {
        // When insurance is disabled the container is hidden and no link is set up at all.
        binding.insuranceContainer.isVisible = AppSettings2.instance.isInsuranceEnabled
        if (!AppSettings2.instance.isInsuranceEnabled) return
        val template = getString(R.string.label_insurance_page)
        val riderInsuranceDescription = getString(R.string.ride_insurance_description)

        // Only the part of the description that equals the insurance label becomes clickable; a
        // tap does nothing if the city settings have no insurance URL.
        binding.insuranceDescription.setClickableLinks(
            riderInsuranceDescription, listOf(template)
        ) {
            val url = CityConfigMgr.instance.getCitySetting().rideInsurance ?: return@setClickableLinks
            val title = getString(R.string.label_insurance)
            WebViewActivity.IntentFactory.buildIntent(
                requireContext(), title, url, "state_insurance_introduce_webview_screen"
            ).launchIntent(requireContext())
        }
    }

    private fun initRiderDescriptions() {
        val termsOfService = getString(R.string.label_neuron_terms_of_service)
        val privacyPolicy = getString(R.string.label_privacy_policy)
        val ridingRules = getString(R.string.label_riding_rules)
        val rules = getString(R.string.driving_license_content_rules)
        // Each linked phrase is matched back by its text, so the three labels must appear verbatim
        // in the rules string for their links to work.
        val rulesDescription = rules.buildLinkedText(
            listOf(termsOfService, privacyPolicy, ridingRules)
        ) { tag ->
            when (tag) {
                termsOfService -> openTermsOfService()
                privacyPolicy -> openPrivacyPolicy()
                ridingRules -> openRidingRules()
            }
        }

        // The age bullet is formatted with the city's configured rider age; the list order here is
        // the order shown.
        val rulesList = listOf(
            getString(R.string.driving_license_content_age, CityConfigMgr.instance.riderAge),
            rulesDescription,
            getString(R.string.driving_license_content_behalf),
            getString(R.string.driving_license_content_agent),
            getString(R.string.driving_license_content_correction),
        )

        if (AppSettings2.instance.isDrivingLicenseRequired) {
            // With the licence required, the first bullet (the age rule) is dropped, leaving four
            // bullets; otherwise all five are shown.
            binding.rules.setBullets(rulesList.drop(1))
        } else {
            binding.rules.setBullets(rulesList)
        }
    }

    private fun initDrivingLicense() {
        binding.drivingLicenseContainer.isVisible =
            AppSettings2.instance.isDrivingLicenseRequired
        binding.informationConfirmation.isVisible =
            AppSettings2.instance.isDrivingLicenseRequired
        binding.insuranceConfirmation.isVisible = AppSettings2.instance.isDrivingLicenseRequired

        // When no licence is required the licence views stay hidden and none of their listeners
        // are attached, so refreshSubmitState never reads their values in that mode.
        if (!AppSettings2.instance.isDrivingLicenseRequired) return

        binding.informationConfirmation.setOnCheckedChangeListener { _, _ ->
            refreshSubmitState()
        }

        binding.insuranceConfirmation.setOnCheckedChangeListener { _, _ ->
            refreshSubmitState()
        }

        val countries = createCountryList()
        binding.countrySpinner.apply {
            // The spinner shows a popup list of country names, and the first country (UK) is
            // selected up front so a country is always chosen before submit.
            if (countries.isNotEmpty()) {
                val countryListAdapter = ArrayAdapter(
                    context,
                    R.layout.item_neuron_spinner,
                    countries.map { getString(it.countryNameRes) })
                popupWindow.setAdapter(countryListAdapter)
                popupWindow.setOnItemClickListener(
                    CountrySelectListener(
                        this, countries, this@AddRiderFragment
                    )
                )
                selectCountry(countries.first())
            }
        }

        binding.drivingLicense.doAfterTextChanged {
            // Mirrors the last-name listener: a licence edit clears the last-name mismatch error.
            binding.lastName.error = null
            refreshSubmitState()
        }

        binding.drivingLicense.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) binding.drivingLicense.scrollToView()
        }

        binding.drivingLicense.doAfterEditorAction = { _, _ -> binding.firstName.scrollToView() }

        // The description text gets a trailing question-mark icon, and tapping anywhere on it
        // opens the terms article.
        binding.drivingLicenseDescription.text = buildSpannedString {
            append(getString(R.string.label_driving_license_description))
            append(" ")
            appendDrawable(requireContext(), R.drawable.ic_question_16, 0)
        }

        binding.drivingLicenseDescription.setDebouncedClick { openTermsArticle() }
    }

    /**
     * Every entry uses the same tips text and only the code and display name differ; the list has
     * no IDP entry, although isDrivingLicenseValid handles that code.
     */
    private fun createCountryList(): List<DriverLicenseCountry> {
        return listOf(
            DriverLicenseCountry(
                countryCode = DriverLicenseCountryCode.UK,
                countryNameRes = R.string.label_uk,
                tips = getString(R.string.label_enter_digit_licence_number)
            ), DriverLicenseCountry(
                countryCode = DriverLicenseCountryCode.NIR,
                countryNameRes = R.string.label_nir,
                tips = getString(R.string.label_enter_digit_licence_number)
            ), DriverLicenseCountry(
                countryCode = DriverLicenseCountryCode.EU,
                countryNameRes = R.string.label_eu,
                tips = getString(R.string.label_enter_digit_licence_number)
            ), DriverLicenseCountry(
                countryCode = DriverLicenseCountryCode.Other,
                countryNameRes = R.string.label_other,
                tips = getString(R.string.label_enter_digit_licence_number)
            )
        )
    }

    /**
     * Clears both field errors because a licence or name error reported for the old country may
     * not hold for the new one.
     */
    private fun selectCountry(model: DriverLicenseCountry) {
        selectedCountry = model
        binding.countrySpinner.text = getString(model.countryNameRes)
        binding.drivingLicense.error = null
        binding.lastName.error = null
    }

    /**
     * For example, with the licence required, first name "Ann", last name "Lee", email filled,
     * licence "AB1" and only one box checked, drivingLicenseEnable is false and Add stays
     * disabled; checking the second box enables it. Format is not checked here, only emptiness.
     */
    private fun refreshSubmitState() {
        val drivingLicenseEnable = if (AppSettings2.instance.isDrivingLicenseRequired) {
            binding.drivingLicense.text.isNullOrEmpty().not() && binding.informationConfirmation.isChecked && binding.insuranceConfirmation.isChecked
        } else {
            true
        }

        val isFillInfo = binding.firstName.text.isNullOrEmpty().not() && binding.lastName.text.isNullOrEmpty().not() && binding.email.text.isNullOrEmpty()
            .not()
        binding.add.setEnable(drivingLicenseEnable && isFillInfo)
    }

    private fun submitRider() {
        // The licence is uppercased before validation and before it is sent, so lowercase input is
        // accepted.
        KeyboardUtil.hideKeyboard(binding.root)
        val riderCountry = selectedCountry?.countryCode
        val drivingLicense = binding.drivingLicense.text?.uppercase()
        val firstname = binding.firstName.text
        val lastname = binding.lastName.text
        val email = binding.email.text
        val isEmailValid = email.isValidEmail()

        // The email error is shown at once, but the return for a bad email comes only after the
        // licence and name checks, so those errors take scroll priority.
        if (isEmailValid.not()) {
            binding.email.error = getString(R.string.msg_email_invalid)
        }

        // Each failed check disables Add; it is enabled again only by the next field change
        // through refreshSubmitState.
        if (AppSettings2.instance.isDrivingLicenseRequired && !isDrivingLicenseValid(
                riderCountry, drivingLicense
            )
        ) {
            binding.add.setEnable(false)
            binding.drivingLicense.error = getString(R.string.label_invalid_driving_licence_number)
            binding.drivingLicense.scrollToView()
            return
        }
        // This runs on the selected country alone, even when the licence is not required;
        // EmailValidator.matchesLastName gets the uppercased licence and the last name as typed.
        if (riderCountry == DriverLicenseCountryCode.UK) {
            if (EmailValidator.matchesLastName(drivingLicense, lastname).not()) {
                binding.add.setEnable(false)
                binding.lastName.error = getString(R.string.label_lastname_and_driving_license_not_match)
                binding.lastName.scrollToView()
                return
            }
        }
        if (isEmailValid.not()) {
            binding.add.setEnable(false)
            binding.email.scrollToView()
            return
        }
        // The age check runs last, only for UK, and shows a dialog instead of a field error.
        if (riderCountry == DriverLicenseCountryCode.UK) {
            if (EmailValidator.isDriverAgeValid(drivingLicense).not()) {
                HomeDialogManager.showUkDriverAgeDialog(requireActivity())
                binding.add.setEnable(false)
                return
            }
        }
        // The spinner's display text is sent as the country, not the country code.
        viewModel.addRider(
            firstname, lastname, email, drivingLicense, binding.countrySpinner.text
        )
    }

    /**
     * Dispatches on the country code: each of UK, NIR, EU and Other uses its own EmailValidator
     * check, IDP accepts any non-empty value, and a null country returns false.
     */
    private fun isDrivingLicenseValid(riderCountry: DriverLicenseCountryCode?, drivingLicense: String?): Boolean {
        if (drivingLicense.isNullOrEmpty()) return false
        return when (riderCountry) {
            DriverLicenseCountryCode.UK -> EmailValidator.validateUk(drivingLicense)
            DriverLicenseCountryCode.NIR -> EmailValidator.validateNir(drivingLicense)
            DriverLicenseCountryCode.EU -> EmailValidator.validateEu(drivingLicense)
            DriverLicenseCountryCode.Other -> EmailValidator.validateOther(drivingLicense)
            DriverLicenseCountryCode.IDP -> drivingLicense.isNotEmpty()
            else -> false
        }

    }

    /**
     * Opens the help article with an empty title, under the same screen state as the terms of
     * service.
     */
    private fun openTermsArticle() {
        WebViewActivity.IntentFactory.buildIntent(
            requireContext(), "",
            "https://support.company.example/hc/articles/900002573186",
            state = "terms_condition_screen"
        ).launchIntent(requireContext())
    }

    private fun openPrivacyPolicy() {
        val title = getString(R.string.label_privacy_policy)
        WebViewActivity.IntentFactory.buildIntent(
            requireContext(), title, HelpLinkProvider.privacyPolicyUrl(), "neuron_privacy_policy"
        ).launchIntent(requireContext())
    }

    private fun openRidingRules() {
        val title = getString(R.string.label_riding_rules)
        WebViewActivity.IntentFactory.buildIntent(
            requireContext(), title, DeviceInfo.ridingRulesUrl()
        ).launchIntent(requireContext())
    }

    private fun openTermsOfService() {
        val title = getString(R.string.label_neuron_terms_of_service)
        WebViewActivity.IntentFactory.buildIntent(
            requireContext(), title, HelpLinkProvider.termsOfServiceUrl(), "terms_condition_screen"
        ).launchIntent(requireContext())
    }

    /**
     * Scrolls the ScrollView to the given view and requests focus on it with a slight delay.
     */
    private fun View.scrollToView() {
        // Waits 100 ms so that layout changes, such as the keyboard opening or an error label
        // appearing, can settle before scrolling; top is the view's offset within its own parent.
        postDelayed({
            binding.scrollView.smoothScrollTo(0, top)
            requestFocus()
        }, 100)
    }

    /**
     * Receives the fragment itself and calls its private selectCountry, so the popup position must
     * line up with the index in the countries list used to build the adapter.
     */
    private class CountrySelectListener(
        private val spinner: NeuronSpinner,
        private val list: List<DriverLicenseCountry>,
        private val fragment: AddRiderFragment,
    ) : AdapterView.OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>?, view: View?, position: Int, id: Long
        ) {
            spinner.popupWindow.dismiss()
            val model = list[position]
            fragment.selectCountry(model)
        }
    }
}
