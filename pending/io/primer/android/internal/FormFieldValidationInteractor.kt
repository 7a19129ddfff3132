/*
 * Checks a form value against every validator the factory supplies for the params, and emits the
 * combined verdict as a single-value flow.
 */
package io.primer.android.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class FormFieldValidationInteractor(
    private val validatorFactory: FormValidatorFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<Boolean>() {

    override fun execute(params: UseCaseParams): Flow<Boolean> {
        params as ValidateFormParams
        return validate(params)
    }

    fun validate(params: ValidateFormParams): Flow<Boolean> {
        // all returns true for an empty validator list, so having no validators means valid.
        val isValid = validatorFactory.getValidators(params).all {
            it.test(params.value.toString())
        }
        // Validation has already run on the calling thread; flowOn only moves the emission of the
        // finished value.
        return flowOf(isValid).flowOn(dispatcher)
    }
}
