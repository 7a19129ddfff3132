/*
 * Base fragment for the KR rider form. Depending on the chosen license country it shows either the
 * KR license fields (city, number, birthday) or the IDP number field, then collects the license,
 * contact and birth data and validates it before submit. initViews runs the shared setup, then the
 * subclass hook, then the first submit-state update. setupValidators binds the field validators
 * and attaches the KR number formatter and the birthday picker. The dropdown and picker callbacks
 * write cityCode and birthDate, and getLicenseNumber, getBirthDayText and validateInputs read
 * them.
 */
package com.zensarix.business.view.fragment.riderinfo.kr

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.zensarix.business.ViewIds

import butterknife.OnCheckedChanged
import butterknife.OnTextChanged

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.hhyu.neuron.R
import com.zensarix.business.model.CountryDriverLicense
import com.zensarix.business.model.DriverLicenseCountryCode
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.fragment.riderinfo.RiderDetailFragment

import java.util.Date

import xe.AppFlags
import com.zensarix.business.util.AppSettings as AppSettingsHolder
import com.zensarix.business.util.AppUtils
import xe.BluetoothUtils
import com.zensarix.business.util.DateFormatter
import xe.LinkTextHelper
import xe.PhoneValidator
import com.zensarix.business.util.PolicyUrls
import xe.TextFieldReader

import y8.c_2

/**
 * Base Fragment for KR Rider Detail Form
 *
 * Handles country selection and common logic.
 */
abstract class BaseKRRiderDetailFragment : RiderDetailFragment() {

    /**
     * Holds the selected entry of the city string array itself, not an index. It is only set by a
     * city dropdown click and stays null until then.
     */
    private var cityCode: String? = null

    /**
     * Set by the birthday picker callback even when the date fails isValidBirthday, so later
     * readers must recheck it.
     */
    private var birthDate: Date? = null

    /**
     * Country selection runs before setupSubclassViews and updateSubmitState, so both see the
     * first license already passed to setLicense.
     */
    override fun initViews() {
        setupAgeConfirmCheckbox()
        setupCountrySelector()
        setupCityDropdown()
        setupCountryCodePicker()
        setupTermsText()
        setupSubclassViews()
        updateSubmitState()
        setupLicenseTitle()
    }

    // ─────────────────────────────────────────────────────────────
    // Subclass Hooks
    // ─────────────────────────────────────────────────────────────

    /** Subclasses should set up their specific views here */
    abstract fun setupSubclassViews()

    // ─────────────────────────────────────────────────────────────
    // Common Setup Methods
    // ─────────────────────────────────────────────────────────────

    private fun setupAgeConfirmCheckbox() {
        // The minimum age comes from an integer resource and fills the placeholder in the checkbox
        // label, so the label and the value stay in one place.
        val ageConfirmText = getString(
            R.string.label_confirm_18_year,
            resources.getInteger(R.integer.label_min_age_default_18)
        )
        requireView().findViewById<MaterialCheckBox>(ViewIds.cbConfirmAge).text = ageConfirmText
    }

    /**
     * The click position indexes getCountryLicenses() directly, so getCountryAdapter() must list
     * its items in the same order as that list.
     */
    private fun setupCountrySelector() {
        val countryAutoCompleteTextView = requireView().findViewById<AutoCompleteTextView>(ViewIds.tvDriverLicenseCountry)
        countryAutoCompleteTextView.setAdapter(getCountryAdapter())
        countryAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
            setLicense(getCountryLicenses()[position])
            val selectedLicense = getSelectedLicense()
            // IDP hides the KR number block, the birthday field and the KR title, and shows the
            // IDP number field. KR reverses all four. Any other country code, or a null license,
            // leaves the visibility unchanged.
            if (selectedLicense?.countryCode == DriverLicenseCountryCode.IDP) {
                setFieldVisible(requireView().findViewById<LinearLayout>(ViewIds.krDriverLicenceNumRootView), false)
                setFieldVisible(requireView().findViewById<TextInputLayout>(ViewIds.driverLicenceIDPNumView), true)
                setFieldVisible(requireView().findViewById<TextInputLayout>(ViewIds.birthDayView), false)
                requireView().findViewById<TextView>(ViewIds.txKRDriverLicenceTitle).visibility = View.GONE
            } else if (selectedLicense?.countryCode == DriverLicenseCountryCode.KR) {
                setFieldVisible(requireView().findViewById<LinearLayout>(ViewIds.krDriverLicenceNumRootView),true)
                setFieldVisible(requireView().findViewById<TextInputLayout>(ViewIds.driverLicenceIDPNumView), false)
                setFieldVisible(requireView().findViewById<TextInputLayout>(ViewIds.birthDayView), true)
                requireView().findViewById<TextView>(ViewIds.txKRDriverLicenceTitle).visibility = View.VISIBLE
            }
            updateSubmitState()
        }
        countryAutoCompleteTextView.setOnClickListener { hideKeyboard() }
        // Index 0 is the default, so an empty license list throws here. setText with filter=false
        // fills the field without opening the dropdown. The item click listener does not fire for
        // this default, so the field visibility stays as the layout sets it until the user picks a
        // country.
        setLicense(getCountryLicenses()[0])
        countryAutoCompleteTextView.setText(getString(getCountryLicenses()[0].countryNameRes), false)
    }

    /**
     * The title gets a question-mark icon appended, and a tap opens a help page in WebViewActivity
     * with empty strings for the other two arguments.
     */
    private fun setupLicenseTitle() {
        val html = requireActivity().getString(
            R.string.label_enter_driver_license_detail_title
        )
        requireView().findViewById<TextView>(ViewIds.tvDriverLicenseDetailTitle).apply {
            text = AppUtils.withIcon(
                html, R.mipmap.icon_question
            )
            setOnClickListener {
                val url = "https://support.scooter-app.example/hc/articles/4402992050457"
                startActivity(
                    WebViewActivity.newIntent(requireContext(), "", url, "")
                )
            }
        }
    }

    /**
     * The dropdown items and cityCode come from the same array, so the saved code is exactly the
     * displayed text.
     */
    private fun setupCityDropdown() {
        val cities = resources.getStringArray(R.array.label_kr_city)
        val cityAdapter = ArrayAdapter(requireContext(), R.layout.item_chose_country_driver_license, cities)
        val cityDropdown = requireView().findViewById<AutoCompleteTextView>(ViewIds.tvKRDriverLicenceCity)
        cityDropdown.setAdapter(cityAdapter)
        cityDropdown.setOnItemClickListener { _, _, position, _ ->
            cityCode = cities[position]
            updateSubmitState()
        }
    }

    /**
     * The phone picker starts at the country from the app settings, and validateInputs later
     * checks the phone against whatever region is selected then.
     */
    private fun setupCountryCodePicker() {
        requireView().findViewById<CountryCodePicker>(ViewIds.countryCodePicker).setCountryForNameCode(
            AppSettingsHolder.getInstance().getCountryNameCode()
        )
    }

    /**
     * Each of the five strings is both the link text and the key that routes a click. `when` takes
     * the first match, so if two resources hold equal text, both links open the earlier branch's
     * page.
     */
    private fun setupTermsText() {
        val appName = getString(R.string.label_group_ride_desc_kr)
        val termsPrivacyUrl = getString(R.string.label_privacy_policy)
        val termsServiceUrl = getString(R.string.terms_of_service)
        val privacyText = getString(R.string.label_personal_info)
        val serviceText = getString(R.string.label_location_business)
        val locationText = getString(R.string.label_location_services)

        val fullText = appName

        val links = listOf(
            termsPrivacyUrl, termsServiceUrl, privacyText, serviceText, locationText
        )

        LinkTextHelper.setClickableLinks(
            requireView().findViewById<TextView>(ViewIds.tvRideDetail),
            fullText,
            links
        ) { link: String ->
            when (link) {
                termsPrivacyUrl -> openWebPage(PolicyUrls.getPrivacyPolicyUrl(), termsPrivacyUrl)
                termsServiceUrl -> openWebPage(PolicyUrls.getTermsOfServiceUrl(), termsServiceUrl)
                privacyText -> openWebPage(
                    "https://h5-qa.scooter-app.example/korean-terms/kr/information-collection-consent.html",
                    ""
                )
                serviceText -> openWebPage(
                    "https://h5-qa.scooter-app.example/korean-terms/kr/location-information-business.html",
                    ""
                )
                locationText -> openWebPage(
                    "https://h5-qa.scooter-app.example/korean-terms/kr/location-based-service.html",
                    ""
                )
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Validation Methods
    // ─────────────────────────────────────────────────────────────

    /** Returns true if license check is required for KR */
    protected fun needsLicenseCheck(): Boolean {
        // A null selection compares unequal to KR, so this is false until a license is set, and
        // also false whenever the flag is off.
        return AppFlags.needCheckLicense &&
               getSelectedLicense()?.countryCode == DriverLicenseCountryCode.KR
    }

    /** Returns true if KR city is required and valid */
    private fun isKrCityValid(): Boolean {
        // The check passes when the city is not required, when the license is not KR, or when the
        // city field has any text. It reads the field's text, not cityCode.
        if (!AppSettingsHolder.getInstance().isKrCityRequired()) return true  // not required
        return getSelectedLicense()?.countryCode != DriverLicenseCountryCode.KR ||
                requireView().findViewById<AutoCompleteTextView>(ViewIds.tvKRDriverLicenceCity).text.isNotEmpty()
    }

    // ─────────────────────────────────────────────────────────────
    // Common Getters
    // ─────────────────────────────────────────────────────────────

    /** Returns the license number: city-prefixed KR number, otherwise the IDP number */
    protected fun getLicenseNumber(): String =
        if (getSelectedLicense()?.countryCode == DriverLicenseCountryCode.KR) {
            "$cityCode-${getKrLicenseNum().replace("-", "")}"
        } else {
            // Any non-KR license, including no selection, reads the IDP field through
            // readLicenseText. The KR branch above yields cityCode, a dash, then the KR number
            // with every dash removed: city "A" and number "12-34" give "A-1234".
            TextFieldReader.readLicenseText(requireView().findViewById<TextInputEditText>(ViewIds.etDriverLicenceIDPNum))
        }

    /** Returns country code name (KR, IDP, etc.), KR when none is selected */
    protected fun getCountryCodeName(): String =
        getSelectedLicense()?.countryCode?.name ?: DriverLicenseCountryCode.KR.name

    protected fun getInsuranceFullName(): String =
        TextFieldReader.readText(requireView().findViewById<TextInputEditText>(ViewIds.etInsuranceFullName))

    protected fun getInsuranceEmail(): String =
        TextFieldReader.readText(requireView().findViewById<TextInputEditText>(ViewIds.etInsuranceEmail))

    protected fun getDriverPhone(): String =
        TextFieldReader.readText(requireView().findViewById<TextInputEditText>(ViewIds.etDriverPhone))

    /**
     * validateInputs checks this plain readText value, while getLicenseNumber reads the same field
     * through readLicenseText.
     */
    private fun getIdpLicenseNum(): String =
        TextFieldReader.readText(requireView().findViewById<TextInputEditText>(ViewIds.etDriverLicenceIDPNum))

    private fun getKrLicenseNum(): String =
        TextFieldReader.readText(requireView().findViewById<TextInputEditText>(ViewIds.etKRDriverLicenceNum))

    /**
     * Returns null when the birthday field is hidden or no date was picked. Otherwise the date is
     * formatted as yyMMdd, so 5 March 1990 gives "900305", unlike the display pattern shown in the
     * field.
     */
    protected fun getBirthDayText(): String? = if (requireView().findViewById<TextInputLayout>(ViewIds.birthDayView).visibility == View.VISIBLE && birthDate != null)
        DateFormatter.format(birthDate!!, "yyMMdd")
    else null

    // ─────────────────────────────────────────────────────────────
    // Common Watchers
    // ─────────────────────────────────────────────────────────────

    @OnTextChanged
    fun onInputChanged() = updateSubmitState()

    /**
     * Every bound checkbox change hides the keyboard before the submit state is recomputed.
     */
    @OnCheckedChanged
    fun onValidDriverLicenseClicked() {
        hideKeyboard()
        updateSubmitState()
    }

    /**
     * Reformats only on a single-character insertion that makes the text 2, 3, 9 or 10 long. For
     * example, typing the second digit (count 1, length 2) triggers it. Deletions (count 0) and
     * multi-character pastes do not. The setText inside re-enters this callback with count equal
     * to the whole new length, so it reformats again only if that length is 1, and the loop ends.
     */
    private fun setupKrLicenseTextWatcher() = requireView().findViewById<TextInputEditText>(ViewIds.etKRDriverLicenceNum)
        .addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                c: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (count == 1 && c?.length in listOf(2, 3, 9, 10)) {
                    val formatted = AppUtils.formatKrLicenseNumber(getKrLicenseNum())
                    requireView().findViewById<TextInputEditText>(ViewIds.etKRDriverLicenceNum).apply {
                        setText(formatted)
                        // The cursor always moves to the end of the reformatted text, even if the
                        // user was editing in the middle.
                        setSelection(getKrLicenseNum().length)
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) = Unit
        })

    /**
     * Not focusable, so a tap opens the picker instead of a keyboard, and the text is filled by
     * the picker callback.
     */
    private fun setupBirthDayPicker() = requireView().findViewById<TextInputEditText>(ViewIds.etBirthDay).apply {
        isFocusable = false
        setOnClickListener {
            hideKeyboard()
            showBirthDatePicker()
        }
    }

    /**
     * A fresh Date() is passed to the builder on each opening, along with the primary font color.
     * The lambda receives the picked Date. It shows the date using the display pattern, stores it
     * in birthDate, and flags an invalid birthday without discarding it, which is why
     * validateInputs checks the date again.
     */
    private fun showBirthDatePicker() = c_2.d_2(context)
        .a()
        .c()
        .m(Date())
        .h(false)
        .g(false)
        .e(false)
        .i(true)
        .j(true)
        .f(true)
        .l(ContextCompat.getColor(requireContext(), R.color.color_font_primary))
        .k {
            requireView().findViewById<TextInputLayout>(ViewIds.birthDayView).editText?.setText(DateFormatter.format(it, DateFormatter.getDisplayPattern()))
            birthDate = it
            if (!DateFormatter.isValidBirthday(it))
                showError(
                    requireView().findViewById<TextInputLayout>(ViewIds.birthDayView),
                    getString(R.string.label_invalid_birthday)
                )
        }
        .d()

    // ─────────────────────────────────────────────────────────────
    // Overrides
    // ─────────────────────────────────────────────────────────────

    override fun getCheckBoxes(): List<AppCompatCheckBox> {
        // Returns the age, terms and license-confirmation boxes. The age box is a
        // MaterialCheckBox, which fits the AppCompatCheckBox list type.
        return listOf(
            requireView().findViewById<MaterialCheckBox>(ViewIds.cbConfirmAge),
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbAgreeTerms),
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cbConfirmDriverLicense),
        )
    }

    /**
     * Only the insurance name and IDP number edits are returned here. Phone, email, KR number and
     * birthday are not in this list.
     */
    override fun getTextInputs(): List<TextInputEditText> {
        return listOf(
            requireView().findViewById<TextInputEditText>(ViewIds.etInsuranceFullName),
            requireView().findViewById<TextInputEditText>(ViewIds.etDriverLicenceIDPNum),
        )
    }

    /**
     * The form's root LinearLayout, which validateInputs also passes to getScrollView when
     * scrolling to the phone field.
     */
    override fun getRootView(): ViewGroup = requireView().findViewById<LinearLayout>(ViewIds.krRiderInfoRootView)


    /**
     * Checks run in a fixed order and stop at the first failure, which shows one error. The order
     * is IDP number, KR city, KR number, email, phone, then birthday. Each check runs only when
     * its field is visible, so the country choice decides which license checks apply.
     */
    override fun validateInputs(): Boolean {
        if (requireView().findViewById<TextInputLayout>(ViewIds.driverLicenceIDPNumView).visibility == View.VISIBLE &&
            !isValidLicenseNumber(getIdpLicenseNum())
        ) {
            showError(
                requireView().findViewById<TextInputLayout>(ViewIds.driverLicenceIDPNumView),
                getString(R.string.label_invalid_licence_number)
            )
            return false
        }

        // The KR city and number checks run together, only while the KR number block is shown.
        if (requireView().findViewById<LinearLayout>(ViewIds.krDriverLicenceNumRootView).visibility == View.VISIBLE) {
            if (!isKrCityValid()) {
                showError(requireView().findViewById<TextInputLayout>(ViewIds.tvKRDriverLicenceCityView), "")
                return false
            }
            // The length counts whatever getKrLicenseNum returns, including any dashes the text
            // watcher inserted.
            if (getKrLicenseNum().length != 12) {
                showError(
                    requireView().findViewById<TextInputLayout>(ViewIds.krDriverLicenceNumView),
                    getString(R.string.label_invalid_kr_driver_num)
                )
                return false
            }
        }

        // Visibility is read from the edit text itself, not from its TextInputLayout as in the IDP
        // and birthday-layout checks.
        if (requireView().findViewById<TextInputEditText>(ViewIds.etInsuranceEmail).visibility == View.VISIBLE &&
            !BluetoothUtils.isValidEmail(getInsuranceEmail())
        ) {
            showError(
                requireView().findViewById<TextInputLayout>(ViewIds.insuranceEmailView),
                getString(R.string.msg_email_invalid)
            )
            return false
        }

        // The phone is validated against the region currently selected in the phone picker. This
        // is the only failure that also scrolls, bringing the phone container's top into view.
        if (requireView().findViewById<TextInputEditText>(ViewIds.etDriverPhone).visibility == View.VISIBLE &&
            !PhoneValidator.isValidPhoneNumber(
                getDriverPhone(),
                requireView().findViewById<CountryCodePicker>(ViewIds.countryCodePicker).selectedCountryNameCode
            )
        ) {
            showError(
                requireView().findViewById<TextInputLayout>(ViewIds.driverPhoneView),
                getString(R.string.label_invalid_phone_num_kr)
            )
            getScrollView(getRootView()).scrollTo(
                0,
                requireView().findViewById<FrameLayout>(ViewIds.driverPhoneContainer).top
            )
            return false
        }

        // A null birthDate passes this check: the `let` returns null, and null == true is false.
        // Only a picked date that fails isValidBirthday blocks submit.
        if (requireView().findViewById<TextInputEditText>(ViewIds.etBirthDay).visibility == View.VISIBLE &&
            (birthDate?.let { !DateFormatter.isValidBirthday(it) } == true)
        ) {
            showError(
                requireView().findViewById<TextInputLayout>(ViewIds.birthDayView),
                getString(R.string.label_invalid_birthday)
            )
            return false
        }

        return true
    }

    /**
     * Binds five layout and edit pairs, then attaches the KR number watcher and the birthday click
     * handler. Each call adds another TextWatcher to the KR number field.
     */
    override fun setupValidators() {
        bindValidator(requireView().findViewById<TextInputLayout>(ViewIds.driverLicenceIDPNumView), requireView().findViewById<TextInputEditText>(ViewIds.etDriverLicenceIDPNum))
        bindValidator(requireView().findViewById<TextInputLayout>(ViewIds.insuranceEmailView), requireView().findViewById<TextInputEditText>(ViewIds.etInsuranceEmail))
        bindValidator(requireView().findViewById<TextInputLayout>(ViewIds.driverPhoneView), requireView().findViewById<TextInputEditText>(ViewIds.etDriverPhone))
        bindValidator(requireView().findViewById<TextInputLayout>(ViewIds.krDriverLicenceNumView), requireView().findViewById<TextInputEditText>(ViewIds.etKRDriverLicenceNum))
        bindValidator(requireView().findViewById<TextInputLayout>(ViewIds.birthDayView), requireView().findViewById<TextInputEditText>(ViewIds.etBirthDay))

        setupKrLicenseTextWatcher()
        setupBirthDayPicker()
    }
    /**
     * Inflates the KR rider detail layout, which holds every view id looked up in this class.
     */
    override fun getLayoutId(): Int = R.layout.fragment_kr_rider_detail
}
