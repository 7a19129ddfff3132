package io.primer.android.components.manager.core.composable

import kotlinx.coroutines.flow.Flow

/**
 * Implemented by components that allow verifying the payment states via a [PrimerHeadlessStep].
 *
 * @param T A type of [PrimerHeadlessStep], specific for a single flow.
 */
interface PrimerHeadlessSteppable<out T : PrimerHeadlessStep> {

    /**
     * The component step flow where you can collect [PrimerHeadlessStep].
     */
    val componentStep: Flow<T>
}
