/*
 * Validates a cardholder name, returning an error object for bad input or null when it passes.
 */
package io.primer.android.internal;

import io.primer.android.components.domain.error.PrimerInputValidationError;
import io.primer.android.components.domain.inputs.models.PrimerInputElementType;

import kotlin.text.StringsKt;

public abstract class CardholderNameValidator {
    public static PrimerInputValidationError validateCardholderName(String cardholderName) {
        PrimerInputValidationError primerInputValidationError;
        // Null, empty and whitespace-only names fail. For example, "   " yields the
        // invalid-cardholder-name error, while "A B" yields null.
        if (cardholderName == null || StringsKt.isBlank(cardholderName)) {
            primerInputValidationError = new PrimerInputValidationError(
                    "invalid-cardholder-name", "Cardholder name cannot be blank.",
                    PrimerInputElementType.CARDHOLDER_NAME);
        } else {
            primerInputValidationError = null;
        }

        return primerInputValidationError;
    }
}
