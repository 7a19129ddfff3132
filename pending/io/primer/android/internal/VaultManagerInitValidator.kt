/*
 * Checks that the current configuration's client session has a non-blank customer id, returning
 * success or an error wrapping VaultManagerInitException.
 */
package io.primer.android.internal

import io.primer.android.components.domain.exception.VaultManagerInitException

class VaultManagerInitValidator(
    private val configurationRepository: ConfigurationRepository
) : VaultManagerValidator {

    /**
     * The argument t is not read.
     */
    override fun validate(t: Any): ValidationResult {
        // A missing session or customer counts as a missing customer id.
        val hasCustomerId = runCatching {
            // runCatching also maps any exception from getConfiguration to false, so a failed
            // lookup yields the same error; a customerId of only spaces counts as blank.
            !configurationRepository.getConfiguration().clientSession.clientSessionData.customer.customerId
                .isNullOrBlank()
        }.getOrDefault(false)
        return if (hasCustomerId) {
            ValidationSuccess
        } else {
            ExceptionError(
                VaultManagerInitException(
                    "You must provide a `customer.customerId` in the client session"
                )
            )
        }
    }
}
