/*
 * Fetches card-network metadata for the start of a card number from the remote networks repository
 * and falls back to local validation when the remote step fails. On remote success, the networks
 * are filtered against the payment-method configuration and the raw fetched list is saved on
 * cardDataSaver before metadata is built. A successful result from either path is cached under the
 * same prefix and emitted as a Fetched state on cardDataSaver's state flow. If both paths fail,
 * the failed Result is returned and nothing is emitted.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.card.PrimerCardMetadataState
import io.primer.android.components.domain.core.models.card.PrimerCardNumberEntryMetadata
import io.primer.android.components.domain.core.models.card.PrimerCardNumberEntryState
import io.primer.android.components.domain.core.models.card.ValidationSource
import java.util.concurrent.CancellationException

/**
 * Coroutine for fetching card metadata.
 *
 * @property cardDataSaver Holder of the card validation dependencies and state.
 * @property cardNumber The card number for which metadata is fetched.
 */
internal class CardMetadataFetchCoroutine(
    private val cardDataSaver: CardDataSaver,
    private val cardNumber: String,
) {
    /**
     * Fetches the card metadata.
     *
     * @return A Result containing the fetched metadata or an error.
     */
    suspend operator fun invoke(): Result<PrimerCardNumberEntryMetadata> {
        cardDataSaver.prepareCardValidation(cardNumber)
        // take(8) keeps at most eight characters, so "4111111111111111" is looked up as
        // "41111111", and a shorter input is sent whole.
        val networksResult = cardDataSaver.cardNetworksRepository.fetchNetworks(
            cardNumber
                .take(8),
            ValidationSource.REMOTE,
        )
        // maps the fetched networks while letting cancellation propagate
        val remoteResult = networksResult.getOrNull()?.let { fetchedNetworks ->
            try {
                val paymentMethodConfig = cardDataSaver.configurationRepository.getPaymentMethods()
                val networks = fetchedNetworks.filter(paymentMethodConfig)
                val allowedNetworks = networks.filter { it.allowed }
                cardDataSaver.saveNetworks(fetchedNetworks)
                val selectableNetworks =
                    allowedNetworks.takeIf { it.size > 1 }?.let {
                        cardDataSaver.createNetworksMetadata(
                            it
                        )
                    }
                val selectNetworkMetadata = cardDataSaver.createNetworksMetadata(networks)
                Result.success(
                    PrimerCardNumberEntryMetadata(
                        selectableNetworks,
                        selectNetworkMetadata,
                        ValidationSource.REMOTE,
                    )
                )
            } catch (exception: CancellationException) {
                // Rethrowing keeps cancellation from turning into a failed Result that would
                // trigger the local fallback below.
                throw exception
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        } ?: Result.failure(
            networksResult.exceptionOrNull() ?: error("Unreachable state")
        )
        // recoverCatching runs only for a failed remote result, and an exception thrown inside the
        // fallback becomes the returned failure.
        return remoteResult.recoverCatching {
            cardDataSaver.logger
                .logError("Remote card validation failed: ${it.message}")
            cardDataSaver.onRemoteValidationError(it)
            cardDataSaver.validateLocally(
                cardNumber
                    .take(8),
                ValidationSource.LOCAL_FALLBACK,
            )
        }.onSuccess {
            cardDataSaver.cacheMetadata(cardNumber.take(8), it)
            cardDataSaver.metadataStateFlow.emit(
                PrimerCardMetadataState.Fetched(
                    it,
                    PrimerCardNumberEntryState(
                        cardNumber = cardNumber,
                    ),
                ),
            )
        }
    }
}
