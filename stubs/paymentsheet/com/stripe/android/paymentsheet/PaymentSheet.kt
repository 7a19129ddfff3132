// Stand-in for Stripe's PaymentSheet (com.stripe:paymentsheet), which can't be had here with the
// Compose Material it needs. Only the members the app calls. A payment sheet is a billing service:
// this one shows nothing and never pays; every presentation answers Canceled.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

class PaymentSheet(activity: ComponentActivity, private val callback: PaymentSheetResultCallback) {

    /** Answers Canceled on the main thread, as a sheet the rider closed would. */
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration) {
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(PaymentSheetResult.Canceled) }
    }

    class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration?,
        val googlePay: GooglePayConfiguration?,
        val allowsDelayedPaymentMethods: Boolean,
        val billingDetailsCollectionConfiguration: BillingDetailsCollectionConfiguration,
    )

    class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    class GooglePayConfiguration(val environment: Environment, val countryCode: String, val currencyCode: String?) {
        enum class Environment { Production, Test }
    }

    class BillingDetailsCollectionConfiguration(
        val name: CollectionMode,
        val email: CollectionMode,
        val phone: CollectionMode,
        val address: AddressCollectionMode,
    ) {
        enum class CollectionMode { Never }

        enum class AddressCollectionMode { Never }
    }
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()

    object Canceled : PaymentSheetResult()

    class Failed(val error: Throwable) : PaymentSheetResult()
}
