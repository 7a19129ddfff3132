package com.zensarix.business.view.activity

import com.zensarix.business.network.RetrofitMgr
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Keeps the photo a rider took at the end of a trip: it is uploaded for the trip in the
 * background, and the local file is removed whatever the outcome.
 */
class TripPhotoSaver {

    fun saveTripPhoto(imagePath: String, tripId: Long) {
        val imageFile = File(imagePath)
        val photo = MultipartBody.Part.createFormData(
            "file", imageFile.name, imageFile.asRequestBody("image/*".toMediaTypeOrNull())
        )
        RetrofitMgr.getInstance().neuronApi.uploadParkingImage(tripId, photo)
            .subscribeOn(Schedulers.io())
            .subscribe({ imageFile.delete() }, { imageFile.delete() })
    }
}
