/*
 * Holds form screen state for observers. Each private MutableLiveData is exposed as a read-only
 * LiveData, so only this class can change the loading, form and error values.
 */
package io.primer.android.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * View model for the form input fields.
 */
internal class FormsViewModel(
    private val formsInteractor: FormsInteractor,
    private val formValidationInteractor: FormFieldValidationInteractor,
    private val paymentMethodInteractor: PaymentMethodUseCase,
    analyticsInteractor: AnalyticsInteractor
) : BaseViewModel(
    analyticsInteractor
) {

    /**
     * A plain mutable map is not synchronized, so access should stay on one thread.
     */
    private val formCache: MutableMap<String, ViewModel> = mutableMapOf()

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = _loadingLiveData

    /**
     * The value is nullable, so observers must handle a null form.
     */
    private val formLiveData = MutableLiveData<ViewModel?>()
    val formData: LiveData<ViewModel?> = formLiveData

    private val errorLiveData = MutableLiveData<String>()
    val errorData: LiveData<String> = errorLiveData

    private val buttonLiveData = MutableLiveData<PrimerInputValidationError>()
}
