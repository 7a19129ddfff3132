package com.zensarix.business.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.zensarix.business.App
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google services on this device: sign-in with Google and Google Pay need Play services.
 */
object GooglePayHelper {

    fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.instance) == ConnectionResult.SUCCESS

    // Google Pay is offered wherever Play services are.
    fun isSupported(): Boolean = isAvailable()

    fun isGooglePaySupported(): Boolean = isAvailable()

    fun isGooglePayReady(): Boolean = isAvailable()

    fun isGooglePayEnabled(): Boolean = isAvailable()

    /** The Google Pay client; debug builds use Google's test environment. */
    fun createPaymentsClient(context: Context): PaymentsClient {
        val environment = if (DeviceInfo.isDebugMode()) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION
        return Wallet.getPaymentsClient(context, Wallet.WalletOptions.Builder().setEnvironment(environment).build())
    }

    fun createClient(context: Context): PaymentsClient = createPaymentsClient(context)

    /** Cards Google Pay may hand over, tokenized by Stripe with the user's publishable key. */
    private fun cardPaymentMethod(): JSONObject {
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")))
        val tokenization = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject()
                .put("gateway", "stripe")
                .put("stripe:version", "2020-03-02")
                .put("stripe:publishableKey", StripeConfig.publishableKey.orEmpty()))
        return JSONObject().put("type", "CARD").put("parameters", parameters)
            .put("tokenizationSpecification", tokenization)
    }

    private fun baseRequest(): JSONObject = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    /** The request that asks whether the device can pay with Google Pay. */
    fun getReadyToPayRequest(): JSONObject =
        baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))

    /**
     * The sheet's request for [totalPrice] (e.g. "4.50") in the current country's currency;
     * [totalPriceStatus] is "FINAL" or "ESTIMATED".
     */
    fun createPaymentDataRequest(totalPrice: String, totalPriceStatus: String): PaymentDataRequest {
        val transactionInfo = JSONObject()
            .put("totalPrice", totalPrice)
            .put("totalPriceStatus", totalPriceStatus)
            .put("countryCode", CountryMgr.instance.code)
            .put("currencyCode", CountryMgr.instance.currency.uppercase())
        val request = getReadyToPayRequest().put("transactionInfo", transactionInfo)
            .put("merchantInfo", JSONObject().put("merchantName", App.instance.applicationInfo.loadLabel(App.instance.packageManager).toString()))
        return PaymentDataRequest.fromJson(request.toString())
    }
}
