/*
 * Holds payment input UI state as LiveData that observers watch: loading, result, error, status,
 * deeplink result, payment method types, input types and pending redirect. The selected payment
 * method is kept privately. updatePaymentMethod replaces it, resets loading and status, and
 * publishes its method types. hasInputValue checks fields in its JSON. fetchPaymentMethods runs
 * loadPaymentMethods in viewModelScope, so that work is cancelled when the view model is cleared.
 */
package io.primer.android.internal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.primer.android.components.domain.inputs.models.PrimerInputElementType
import io.primer.android.data.settings.internal.PrimerConfig
import kotlinx.coroutines.launch

internal class PaymentInputViewModel(
    private val config: PrimerConfig,
    private val tokenizationInteractor: TokenizationInteractor,
    private val asyncPaymentMethodDeeplinkInteractor: AsyncPaymentMethodDeeplinkInteractor
) : ViewModel(), ComponentManager {

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val result: MutableLiveData<kotlin.Any?> = MutableLiveData()
    val error: MutableLiveData<kotlin.Any?> = MutableLiveData()
    val status: MutableLiveData<PaymentInputStatus> = MutableLiveData<PaymentInputStatus>(PaymentInputStatus.NONE)
    val deeplinkResult: MutableLiveData<kotlin.Any?> = MutableLiveData()
    val paymentMethods: MutableLiveData<List<PrimerPaymentMethodType>> = MutableLiveData<List<PrimerPaymentMethodType>>(listOf())
    val inputTypes: MutableLiveData<Set<PrimerInputElementType>> = MutableLiveData<Set<PrimerInputElementType>>(setOf())
    val pendingRedirect: MutableLiveData<kotlin.Any?> = MutableLiveData()

    private var currentPaymentMethod: PaymentMethod? = null

    fun updatePaymentMethod(paymentMethod: PaymentMethod?) {
        currentPaymentMethod = paymentMethod
        // postValue lets these calls come from any thread, but values reach observers later on the
        // main thread, so rapid updates may show only the last value.
        isLoading.postValue(false)
        status.postValue(PaymentInputStatus.NONE)
        if (paymentMethod == null) {
            paymentMethods.postValue(emptyList())
        } else {
            paymentMethods.postValue(paymentMethod.paymentMethodTypes)
        }
    }

    fun fetchPaymentMethods() {
        viewModelScope.launch {
            loadPaymentMethods()
        }
    }

    fun hasInputValue(inputType: PrimerInputElementType): Boolean {
        // With no selected method, every input counts as having no value.
        val paymentMethod = currentPaymentMethod ?: return false
        val fieldValue = if (paymentMethod.json.has(inputType.field)) paymentMethod.json.get(inputType.field) else null
        // A string counts as present only when it is not blank, so "" or "  " gives false; any
        // other non-null value counts as present.
        return when (fieldValue) {
            is String -> fieldValue.isNotBlank()
            else -> fieldValue != null
        }
    }

}
