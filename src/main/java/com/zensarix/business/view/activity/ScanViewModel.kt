package com.zensarix.business.view.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.Scooter
import io.reactivex.disposables.CompositeDisposable

/**
 * What the older scan screens show: the vehicle a scanned code stands for, or why it cannot be
 * ridden. BaseScanActivity runs the requests and posts their answers here.
 */
class ScanViewModel : ViewModel() {

    private val scooterLiveData = MutableLiveData<Scooter?>()
    private val errorLiveData = MutableLiveData<ErrorResponse>()

    /** The requests still running; they are dropped with the view model. */
    internal val disposables = CompositeDisposable()

    fun getScooterLiveData(): LiveData<Scooter?> = scooterLiveData

    fun getErrorLiveData(): LiveData<ErrorResponse> = errorLiveData

    internal fun postScooter(scooter: Scooter?) = scooterLiveData.postValue(scooter)

    internal fun postError(errorResponse: ErrorResponse) = errorLiveData.postValue(errorResponse)

    override fun onCleared() {
        disposables.clear()
    }
}
