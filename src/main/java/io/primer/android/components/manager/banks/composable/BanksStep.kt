/*
 * Step states of the banks flow: a data-free Loading object, and BanksRetrieved carrying the
 * IssuingBank list.
 */
package io.primer.android.components.manager.banks.composable

import io.primer.android.components.manager.core.composable.PrimerHeadlessStep
import io.primer.android.domain.rpc.banks.models.IssuingBank

sealed interface BanksStep : PrimerHeadlessStep {

    object Loading : BanksStep

    data class BanksRetrieved(val banks: List<IssuingBank>) : BanksStep
}
