/*
 * Stores the input on the processor's shared state, then resolves additional info for that same
 * input.
 */
package io.primer.android.internal

class InputProcessingLambda(private val processor: InputProcessor) {

    suspend operator fun invoke(input: ProcessingInput) =
        run {
            processor.state.input = input
            processor.additionalInfoProvider.resolveAdditionalInfo(input)
        }
}
