/*
 * Carries the NFC tag that a Nol Pay use case works on.
 */
package io.primer.android.internal

import android.nfc.Tag

internal data class NolPayTagParams(val tag: Tag) : UseCaseParams
