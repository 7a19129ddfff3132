/*
 * Holds a list of media entities and one selected media entity, both as live data for observers.
 */
package com.zensarix.business.viewmodels

import com.zensarix.business.model.MediaEntity
import javax.inject.Inject

class CameraShareViewModel @Inject constructor() : NeuronViewModel() {

    val mediaList = NeuronSingleLiveData<List<MediaEntity>>()
    val media = NeuronSingleLiveData<MediaEntity>()

}
