/*
 * Appends the "paymentMethod" and "locale" field names to a request's field list whenever invoked.
 */
package io.primer.android.internal

internal object PaymentMethodValidator : (@JvmSuppressWildcards RequestData) -> Unit {
    override fun invoke(reqData: RequestData) {
        reqData.fields.add("paymentMethod")
        reqData.fields.add("locale")
    }
}
