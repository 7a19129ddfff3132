/*
 * Declares the Captur operations MainActivity relies on. The activity calls Captur only through
 * its mutable captur property of this type, so another implementation can stand in for
 * CapturProxyImpl. getConfig and prepareModel report back through a callback taking a nullable
 * flag and a nullable error.
 */
package com.galvotia

import android.content.Context
import com.raltalor.capturmicromobility.network.module.CapturInitialiseModelResult
import com.raltalor.capturmicromobility.pblic.error.CapturError
import com.raltalor.capturmicromobility.pblic.models.CapturAssetType

interface CapturProxy {
  fun setTimeout(value: Int)
  fun init(context: Context, apiKey: String)
  fun initialiseModel(): CapturInitialiseModelResult
  fun getConfig(
    locationName: String?,
    assetType: CapturAssetType,
    latitude: Double?,
    longitude: Double?,
    callback: (Boolean?, CapturError?) -> Unit
  )
  fun prepareModel(
    locationName: String?,
    assetType: CapturAssetType,
    latitude: Double?,
    longitude: Double?,
    callback: (Boolean?, CapturError?) -> Unit
  )
}
