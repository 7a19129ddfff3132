/*
 * Loads location data from the repository into two single-delivery live values: the campaign list
 * and the no-starting geofence for a vehicle type. Each fetch runs in viewModelScope and posts
 * only when a result arrives, so a failed request leaves its value unchanged and sends nothing to
 * errors.
 */
package com.zensarix.business.viewmodels

import androidx.lifecycle.viewModelScope
import com.zensarix.business.App
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.model.CampaignData
import com.zensarix.business.model.Geofence
import com.zensarix.business.repository.NeuronRepository
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch

@HiltViewModel
class LocationInfoViewModel @Inject constructor(
    private val repository: NeuronRepository,
): NeuronViewModel() {

    val campaigns = NeuronSingleLiveData<List<CampaignData>>()
    val geofence = NeuronSingleLiveData<Geofence>()

    fun fetchCampaigns() {
        // With no stored JWT token the request is skipped entirely and campaigns gets no update.
        if (SharedPreferenceMgr.getInstance().getJwtToken() == null) return
        viewModelScope.launch {
            repository.getLocationInfo(noStarting = null, campaigns = true).onSuccess {
                campaigns.postValue(it.campaigns)
            }
        }
    }

    fun fetchNoStartingGeofence(vehicleType: String) {
        viewModelScope.launch {
            repository.getLocationInfo(noStarting = true, campaigns = null).getOrNull()?.getNoStartingGeofence(
                vehicleType = vehicleType
            )?.let {
                geofence.postValue(it)
            }
        }
    }

}
