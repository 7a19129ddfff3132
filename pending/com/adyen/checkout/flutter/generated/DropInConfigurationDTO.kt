/*
 * Holds the drop-in checkout setup and converts it to and from a flat list. Each field's index is
 * its declaration position. toList writes the fields in that order, and fromList reads the same
 * indices back with casts. Both methods and the constructor must therefore change together
 * whenever a field is added, removed or reordered.
 */
package com.adyen.checkout.flutter.generated

data class DropInConfigurationDTO(
    val environment: Environment,
    val clientKey: String,
    val countryCode: String,
    val amount: AmountDTO? = null,
    val shopperLocale: String? = null,
    val cardConfigurationDTO: CardConfigurationDTO? = null,
    val applePayConfigurationDTO: ApplePayConfigurationDTO? = null,
    val googlePayConfigurationDTO: GooglePayConfigurationDTO? = null,
    val cashAppPayConfigurationDTO: CashAppPayConfigurationDTO? = null,
    val analyticsOptionsDTO: AnalyticsOptionsDTO,
    val showPreselectedStoredPaymentMethod: Boolean,
    val skipListWhenSinglePaymentMethod: Boolean,
    val isRemoveStoredPaymentMethodEnabled: Boolean,
    val preselectedPaymentMethodTitle: String? = null,
    val paymentMethodNames: Map<String, String>? = null,
    val isPartialPaymentSupported: Boolean
) {
    /**
     * Always returns 16 entries, with null kept in place for any absent optional value so that no
     * index shifts; for example, amount stays at slot 3 even when it is null.
     */
    fun toList(): List<Any?> {
        return listOf(
            environment,
            clientKey,
            countryCode,
            amount,
            shopperLocale,
            cardConfigurationDTO,
            applePayConfigurationDTO,
            googlePayConfigurationDTO,
            cashAppPayConfigurationDTO,
            analyticsOptionsDTO,
            showPreselectedStoredPaymentMethod,
            skipListWhenSinglePaymentMethod,
            isRemoveStoredPaymentMethodEnabled,
            preselectedPaymentMethodTitle,
            paymentMethodNames,
            isPartialPaymentSupported
        )
    }

    companion object {
        /**
         * Needs at least 16 entries: a shorter list throws IndexOutOfBoundsException, and an entry
         * of the wrong type throws ClassCastException.
         */
        fun fromList(__pigeon_list: List<Any?>): DropInConfigurationDTO {
            // Casts to non-null types throw if the entry is null, so indices 0, 1, 2, 9, 10, 11,
            // 12 and 15 must always be filled.
            val environment = __pigeon_list[0] as Environment
            val clientKey = __pigeon_list[1] as String
            val countryCode = __pigeon_list[2] as String
            // Nullable casts accept null here, which matches the null defaults of these
            // constructor parameters.
            val amount = __pigeon_list[3] as AmountDTO?
            val shopperLocale = __pigeon_list[4] as String?
            val cardConfigurationDTO = __pigeon_list[5] as CardConfigurationDTO?
            val applePayConfigurationDTO = __pigeon_list[6] as ApplePayConfigurationDTO?
            val googlePayConfigurationDTO = __pigeon_list[7] as GooglePayConfigurationDTO?
            val cashAppPayConfigurationDTO = __pigeon_list[8] as CashAppPayConfigurationDTO?
            val analyticsOptionsDTO = __pigeon_list[9] as AnalyticsOptionsDTO
            val showPreselectedStoredPaymentMethod = __pigeon_list[10] as Boolean
            val skipListWhenSinglePaymentMethod = __pigeon_list[11] as Boolean
            val isRemoveStoredPaymentMethodEnabled = __pigeon_list[12] as Boolean
            // The map cast on the next line checks only that the entry is a Map, because generic
            // types are erased; wrong key or value types fail later, when the map is used.
            val preselectedPaymentMethodTitle = __pigeon_list[13] as String?
            val paymentMethodNames = __pigeon_list[14] as Map<String, String>?
            val isPartialPaymentSupported = __pigeon_list[15] as Boolean
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return DropInConfigurationDTO(
                environment,
                clientKey,
                countryCode,
                amount,
                shopperLocale,
                cardConfigurationDTO,
                applePayConfigurationDTO,
                googlePayConfigurationDTO,
                cashAppPayConfigurationDTO,
                analyticsOptionsDTO,
                showPreselectedStoredPaymentMethod,
                skipListWhenSinglePaymentMethod,
                isRemoveStoredPaymentMethodEnabled,
                preselectedPaymentMethodTitle,
                paymentMethodNames,
                isPartialPaymentSupported
            )
        }
    }
}
