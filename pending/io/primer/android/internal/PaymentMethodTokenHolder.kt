/*
 * Reading paymentMethodTokenInternal before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package io.primer.android.internal

class PaymentMethodTokenHolder : ThreeDsPaymentMethodRepository {
    lateinit var paymentMethodTokenInternal: JsonDeserializerHolder
}
