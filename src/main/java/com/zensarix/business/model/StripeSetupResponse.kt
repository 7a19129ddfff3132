/*
 * Carries the fields returned when setting up a Stripe SetupIntent for a customer; every field is
 * nullable, so callers must handle any value being absent.
 */
package com.zensarix.business.model

data class StripeSetupResponse(
    val setupIntentId: String?,  // ID del SetupIntent
    val status: String?,         // Estado del SetupIntent
    val redirectUrl: String?,    // URL de redirección
    val clientSecret: String?,   // Secret del SetupIntent
    val ephemeralKey: String?,   // Clave efímera del Customer
    val customerId: String?,     // ID del Customer en Stripe
    val paymentMethodConfigId: String?,
    val publishableKey: String?
)
