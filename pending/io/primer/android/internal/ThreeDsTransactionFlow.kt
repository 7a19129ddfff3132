package io.primer.android.internal

import com.netcetera.threeds.sdk.api.transaction.Transaction
import kotlinx.coroutines.flow.flow

/**
 * Represents a flow that creates 3DS transactions.
 *
 * @property owner The ThreeDsSessionHolder associated with this flow.
 * @property scheme The CardScheme to use for this flow.
 * @property environment The Environment to use for this flow.
 * @property params The TransactionParams to use for this flow.
 */
internal class ThreeDsTransactionFlow(
    private val owner: ThreeDsSessionHolder,
    private val scheme: CardScheme,
    private val environment: Environment,
    private val params: TransactionParams
) {

    /**
     * Creates a Transaction object using the provided parameters.
     * @throws ConfigurationException if the card scheme has no directory server id in production.
     */
    fun create() = flow {
        // The flow is cold, so each collection creates and emits a new transaction.
        val transaction: Transaction = owner.threeDS2Service.createTransaction(
            // directory server id of the card scheme
            when (scheme.ordinal) {
                // Keyed on ordinal, so reordering or inserting CardScheme constants changes which
                // directory server id each scheme gets.
                0 -> "A000000025"
                2, 3 -> "A000000152"
                12 -> "A000000333"
                13 -> "A000000003"
                8 -> "A000000065"
                9, 10 -> "A000000004"
                else -> {
                    // Unlisted schemes fail only in production; other environments fall back to a
                    // shared test id.
                    if (environment == Environment.PRODUCTION) {
                        throw ConfigurationException(
                            scheme,
                            ErrorDetails(owner.errorContext(), null)
                        )
                    } else "A999999999"
                }
            },
            params.messageVersion
        )
        emit(transaction)
    }
}
