/*
 * Builds the single form state for entering a phone number and emits it as a flow with one value.
 * Phone codes are loaded from the countries repository first, so the field's value provider can
 * start with Portugal's code. The logo is chosen from the theme's dark mode flag.
 */
package io.primer.android.internal

import io.primer.android.R
import io.primer.android.data.configuration.models.CountryCode
import io.primer.android.domain.action.models.PrimerPhoneCode
import io.primer.android.ui.settings.PrimerTheme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class MbwayPhoneFormFlow(
    private val theme: PrimerTheme,
    private val countriesRepository: CountriesRepository
) : DataSource<Flow<PaymentFormState?>> {

    override fun get(): Flow<PaymentFormState?> {
        // The repository must be a CountriesRepositoryImpl, since loadPhoneCodes and phoneCodes
        // are used from that type; any other implementation fails this cast.
        val repository = countriesRepository as CountriesRepositoryImpl
        // The codes must be loaded here, before phoneCodes is read below.
        repository.loadPhoneCodes(false)
        // If no loaded code has CountryCode.PT, the selector starts with PrimerPhoneCode.default
        // instead.
        val phoneCodeSelector = PhoneCodeSelector(
            repository.phoneCodes
                .firstOrNull { it.code == CountryCode.PT }
                ?: PrimerPhoneCode.default
        )
        return flowOf(
            PaymentFormState(
                null,
                logo = when (theme.isDarkMode) {
                    // The theme is read each time get is called, so a change to dark mode shows
                    // only in forms built afterwards.
                    true -> R.drawable.ic_logo_mbway_dark
                    else -> R.drawable.ic_logo_mbway_light
                },
                paymentType = PaymentType.PAY,
                null,
                fields = listOf(
                    FormInputField(
                        inputType = InputType.PHONE,
                        fieldName = "phoneNumber",
                        label = R.string.input_hint_form_phone_number,
                        null,
                        null,
                        null,
                        maxLength = 18,
                        pattern = PhonePatternProvider.PHONE_NUMBER_REGEX.pattern,
                        valueProvider = phoneCodeSelector
                    )
                )
            )
        )
    }
}
