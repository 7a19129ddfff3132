/*
 * Loads the user map and nearby vehicles through NeuronRepository inside launchWithLoading. Each
 * successful list is stored in UserMapDataHelper, and the outcome of each request is reported as a
 * Boolean LiveData flag. A failure posts false and also passes the error to emitError.
 */
package com.zensarix.business.viewmodels

import com.zensarix.business.repository.NeuronRepository
import com.zensarix.business.util.UserMapDataHelper
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class UserMapViewModel @Inject constructor(
    private val repository: NeuronRepository
) : NeuronViewModel() {

    val userMapLoaded = NeuronLiveData<Boolean>()
    val vehiclesLoaded = NeuronLiveData<Boolean>()

    fun loadUserMap(latitude: Double?, longitude: Double?, distance: Long?, mapAction: String?) {
        launchWithLoading {
            repository
                .fetchUserMap(latitude, longitude, distance, mapAction)
                .onSuccess { list ->
                    UserMapDataHelper.loadUserMaps(list)
                    // Called after loadUserMaps, so the flag follows the helper update.
                    userMapLoaded.postValue(true)
                }
                .onFailure {
                    userMapLoaded.postValue(false)
                    emitError(it)
                }
        }
    }

    /**
     * Unlike loadUserMap, coordinates here cannot be null; distance and mapAction may be.
     */
    fun loadVehiclesByLocation(latitude: Double, longitude: Double, distance: Long?, mapAction: String?) {
        launchWithLoading {
            repository
                .fetchVehiclesByLocation(latitude, longitude, distance, mapAction)
                .onSuccess { list ->
                    UserMapDataHelper.updateVehicles(list)
                    vehiclesLoaded.postValue(true)
                }
                .onFailure {
                    // Posted before emitError, as in loadUserMap.
                    vehiclesLoaded.postValue(false)
                    emitError(it)
                }
        }
    }
}
