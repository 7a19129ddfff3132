package com.zensarix.business.viewmodels

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zensarix.business.App
import com.zensarix.business.repository.VehicleRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch

/**
 * Server side of a device handshake for BluetoothServiceV2: the secret for the device's IMEI and
 * SN key is fetched and handed out through received().
 */
class BluetoothViewModel(application: App) : AndroidViewModel(application) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Repositories {
        fun vehicleRepository(): VehicleRepository
    }

    private val vehicleRepository: VehicleRepository =
        EntryPointAccessors.fromApplication(application, Repositories::class.java).vehicleRepository()

    private val data = MutableLiveData<ByteArray>()

    fun received(): LiveData<ByteArray> = data

    /**
     * The API client signs the request with the rider's token itself; jwtToken is the one the
     * service read. A failed request posts nothing, so the command times out.
     */
    fun handshake(imei: String, jwtToken: String, sn: Int) {
        viewModelScope.launch {
            vehicleRepository.getBluetoothSecret(imei, sn).onSuccess { data.value = it }
        }
    }
}
