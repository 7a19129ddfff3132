/*
 * Passes when at least one line item has a non-blank description. For example, ["", "Shoes"]
 * passes, but ["", null] fails. A missing session, a missing client session, missing line items or
 * an empty list also fails. The error is ILLEGAL_PRODUCT_DESCRIPTION and carries the description
 * list, which may be null.
 */
package io.primer.android.internal

internal class LineItemDescriptionValidator : VaultManagerValidator<ClientSessionValidationParams> {
    override fun validate(t: ClientSessionValidationParams): ValidationResult {
        val itemDescription = t.clientSessionData?.clientSession?.lineItems?.map { it.itemDescription }
        return if (itemDescription.orEmpty().any { !it.isNullOrBlank() }) {
            ValidationSuccess
        } else {
            ExceptionError(
                ClientSessionValidationError(
                    ClientSessionErrorType.ILLEGAL_PRODUCT_DESCRIPTION,
                    itemDescription,
                    null,
                ),
            )
        }
    }
}
