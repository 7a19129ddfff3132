/*
 * Builds the OTP request payload from the entered code. It combines the client session id and
 * payment method config id from the config, the settings locale and the input type collected
 * through the deeplink repository.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.otp.PrimerOtpCodeData
import io.primer.android.data.settings.PrimerSettings

internal class OtpRequestMapper(
    private val deeplinkRepository: AsyncPaymentMethodDeeplinkRepository,
    private val config: JsonSerializable2,
    private val settings: PrimerSettings
) : JsonSerializable2Mapper<PrimerOtpCodeData> {

    override fun map(rawData: PrimerOtpCodeData): PrimerRequestData {
        return OtpRequestData(
            client_session_id = config.clientSessionId,
            payment_method_config_id =
                config.properties.getProperty(ConfigField.PAYMENT_METHOD_CONFIG_ID) as String,
            locale = settings.locale.toLanguageTag(),
            input_type = deeplinkRepository.deeplinkCollectableType,
            otp_code = rawData.otpCode
        )
    }
}
