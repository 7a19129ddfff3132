/*
 * Event that carries a PrimerError, plus optional checkout data and an error decision handler,
 * each null unless given.
 */
package io.primer.android.internal

import io.primer.android.completion.PrimerErrorDecisionHandler
import io.primer.android.domain.PrimerCheckoutData
import io.primer.android.domain.error.models.PrimerError

internal class PrimerErrorEvent(
    val error: PrimerError,
    val checkoutData: PrimerCheckoutData? = null,
    val errorDecisionHandler: PrimerErrorDecisionHandler? = null
    ) : BaseEvent(27, 0)
