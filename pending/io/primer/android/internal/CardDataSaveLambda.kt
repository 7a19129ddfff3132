/*
 * Invocable suspend function that hands the given card data to the cardDataSaver held by the
 * container passed in at construction.
 */
package io.primer.android.internal

import io.primer.android.components.domain.core.models.card.PrimerCardData

import kotlinx.coroutines.CoroutineScope

internal class CardDataSaveLambda(private val container: AnalyticsLogger) {

    suspend operator fun invoke(scope: CoroutineScope, cardData: PrimerCardData) {
        container.cardDataSaver.save(cardData)
    }
}
