/*
 * Builds a new KlarnaPaymentView on every call from the context, payment category and callback,
 * passing the return URL through the named returnURL parameter; it keeps no state of its own.
 */
package io.primer.android.internal

import android.content.Context
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentViewCallback

internal object KlarnaPaymentViewFactory :
    Function4<
        Context,
        String,
        KlarnaPaymentViewCallback,
        String,
        KlarnaPaymentView,
    > {
    override fun invoke(
        context: Context,
        paymentCategory: String,
        callback: KlarnaPaymentViewCallback,
        returnUrl: String,
    ): KlarnaPaymentView =
        KlarnaPaymentView(
            context,
            paymentCategory,
            callback,
            returnURL = returnUrl,
        )
}
