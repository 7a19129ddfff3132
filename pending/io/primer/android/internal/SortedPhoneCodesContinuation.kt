/*
 * Returns a new list ordered by PhoneCodeComparator and leaves the received list unchanged.
 */
package io.primer.android.internal

import io.primer.android.domain.action.models.PrimerPhoneCode

internal class SortedPhoneCodesContinuation(private val receivedList: List<PrimerPhoneCode>) {
    suspend fun sorted(): List<PrimerPhoneCode> =
        receivedList.sortedWith(PhoneCodeComparator())
}
