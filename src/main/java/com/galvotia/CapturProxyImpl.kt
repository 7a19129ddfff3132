/*
 * Implements CapturProxy by forwarding each call unchanged to the static Captur object, with no
 * state, checks or threading of its own. Callbacks handed to getConfig and prepareModel go
 * straight to Captur, so Captur decides when and on which thread they run. Exceptions thrown by
 * Captur also pass through to the caller. MainActivity catches them for prepareModel and
 * initialiseModel but not for getConfig.
 */
package com.galvotia

import android.content.Context
import com.raltalor.capturmicromobility.network.module.CapturInitialiseModelResult
import com.raltalor.capturmicromobility.pblic.Captur
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType

class CapturProxyImpl : CapturProxy {
  override fun setTimeout(value: Int) {
    Captur.setTimeout(value)
  }

  override fun init(context: Context, apiKey: String) {
    Captur.init(context, apiKey)
  }

  override fun initialiseModel(): CapturInitialiseModelResult {
    return Captur.initialiseModel()
  }

  override fun getConfig(
    locationName: String?,
    assetType: CapturAssetType,
    latitude: Double?,
    longitude: Double?,
    callback: (Boolean?, CapturError?) -> Unit
  ) {
    Captur.getConfig(
      locationName,
      assetType,
      latitude,
      longitude,
      callback
    )
  }

  override fun prepareModel(
    locationName: String?,
    assetType: CapturAssetType,
    latitude: Double?,
    longitude: Double?,
    callback: (Boolean?, CapturError?) -> Unit
  ) {
    Captur.prepareModel(
      locationName,
      assetType,
      latitude,
      longitude,
      callback
    )
  }
}
