/*
 * Carries checkout data as a BaseEvent built with the fixed arguments 16 and 0.
 */
package io.primer.android.internal

import io.primer.android.domain.PrimerCheckoutData

public class CheckoutDataContainer(
    public val data: PrimerCheckoutData
) : BaseEvent(16, 0)
