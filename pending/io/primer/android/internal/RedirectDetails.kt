/*
 * Payment flow state carrying a redirect's status URL, payment method type and iPay88 fields. Its
 * string form is labelled Redirect and lists all four values.
 */
package io.primer.android.internal

internal data class RedirectDetails(
  val statusUrl: String,
  val paymentMethodType: String,
  val iPay88PaymentMethodId: String,
  val iPay88ActionType: String
) : PaymentFlowState() {
  override fun toString(): String {
    return "Redirect(statusUrl=$statusUrl, " +
      "paymentMethodType=$paymentMethodType, " +
      "iPay88PaymentMethodId=$iPay88PaymentMethodId, " +
      "iPay88ActionType=$iPay88ActionType)"
  }
}
