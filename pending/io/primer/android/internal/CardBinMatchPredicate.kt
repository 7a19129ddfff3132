/*
 * Tests whether card metadata's bin exactly equals any listed string; an empty list matches none.
 */
package io.primer.android.internal

internal class CardBinMatchPredicate(private val bins: List<String>) :
    Function1<CardBinMetadata, Boolean> {
    override fun invoke(cardBinMetadata: CardBinMetadata): Boolean =
        cardBinMetadata.bin in bins
}
