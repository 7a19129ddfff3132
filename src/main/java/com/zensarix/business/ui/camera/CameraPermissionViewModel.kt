/*
 * Holds the camera permission as a Boolean live value. The value is seeded from the current grant
 * state when the view model is created, and it changes only when a different value is reported.
 */
package com.zensarix.business.ui.camera

import android.Manifest
import android.content.Context
import com.zensarix.business.extension.isPermissionGranted
import com.zensarix.business.viewmodels.NeuronSingleLiveData
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CameraPermissionViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : NeuronViewModel() {
    private val permissionState = NeuronSingleLiveData<Boolean>()

    init {
        // Seeding here gives the state a value before any fragment reports a result.
        setPermissionState(isPermissionGranted(context, Manifest.permission.CAMERA))
    }

    fun getPermissionState(): NeuronSingleLiveData<Boolean> {
        return permissionState
    }

    fun setPermissionState(isGranted: Boolean) {
        // Equal values are skipped, so the same result is not set twice; while the value is still
        // null, any Boolean differs and is assigned.
        if (isGranted != permissionState.value) {
            permissionState.value = isGranted
        }
    }
}
