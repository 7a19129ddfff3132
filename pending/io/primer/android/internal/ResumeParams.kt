/*
 * Use-case parameters pairing an id and token with a resume decision handler.
 */
package io.primer.android.internal

import io.primer.android.completion.PrimerResumeDecisionHandler

internal data class ResumeParams(
    val id: String,
    val token: String,
    val resumeHandler: PrimerResumeDecisionHandler
) : UseCaseParams
