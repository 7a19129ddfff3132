/*
 * Wraps a single text value so it can be passed as UseCaseParams.
 */
package io.primer.android.domain.rpc.banks.models

import io.primer.android.internal.UseCaseParams

data class IssuingBankFilterParams(val text: String) : UseCaseParams
