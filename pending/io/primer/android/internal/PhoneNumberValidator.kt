/*
 * Checks unlink data in two steps: first the card number, then the mobile number through a phone
 * metadata lookup. Errors come back as a list inside a Result. An empty list means both checks
 * passed, and a failed Result means an unexpected error.
 */
package io.primer.android.internal

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.components.domain.payments.metadata.phone.exception.PhoneValidationException
import io.primer.android.components.manager.nolPay.unlinkCard.composable.NolPayUnlinkCollectableData

internal class PhoneNumberValidator(
    private val phoneMetadataRepository: PhoneMetadataRepository
) : DataValidator<NolPayUnlinkCollectableData.NolPayCardAndPhoneData> {

    override suspend fun validate(
        data: NolPayUnlinkCollectableData.NolPayCardAndPhoneData
    ): Result<List<PrimerValidationError>> {

        val nolPayCardHasValue = data.nolPaymentCard.cardNumber.isNotBlank()
        // A blank card number returns one error at once, and the phone number is never looked up.
        if (!nolPayCardHasValue) {
            return Result.success(listOf(PrimerValidationError(
                errorId = "invalid-card-number",
                description = "Card number cannot be blank.",
            )))
        }

        return phoneMetadataRepository.getMetadata(data.mobileNumber)
            .mapCatching { emptyList<PrimerValidationError>() }
            .recoverCatching { exception ->
                @Suppress("SwallowedException")
                when (exception) {
                    is PhoneValidationException -> {
                        listOf(
                            PrimerValidationError(
                                errorId = "invalid-phone-number",
                                description = exception.message ?: "",
                            )
                        )
                    }

                    else -> {
                        throw exception
                    }
                }
            }
    }
}
