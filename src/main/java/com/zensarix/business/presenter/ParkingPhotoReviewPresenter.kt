/*
 * Uploads a parking photo stored on disk as a multipart image part through the neuron API. One
 * path is a general upload whose result is reported back to PhotoReviewView. The other is a
 * trip-linked upload with no view callback. In both paths the local image file is deleted once the
 * request succeeds or fails, so the caller's file is consumed by a single upload attempt.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.NeuronFile
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ParkingPhotoReviewPresenter(view: PhotoReviewView)
    : Presenter<ParkingPhotoReviewPresenter.PhotoReviewView>(view) {
    interface PhotoReviewView : BaseView {
        fun uploadCompleted(file: NeuronFile?)
    }

    fun uploadParkingPhoto(imagePath: String) {
        val imageFile = File(imagePath)
        val photo = MultipartBody.Part.createFormData("file",
                imageFile.name, RequestBody.create("image/*".toMediaTypeOrNull(),
                imageFile))
        // A second form field tags the upload with the fixed type SCOOTER.
        val type = MultipartBody.Part.createFormData("type", "SCOOTER")
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi.uploadPhoto(photo, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<NeuronFile>(view) {
                    override fun onSuccess(data: NeuronFile?) {
                        imageFile.delete()
                        view.uploadCompleted(data)
                    }

                    override fun onError(e: Throwable) {
                        imageFile.delete()
                        // A null result tells the view the upload failed; this is the same value
                        // it receives from a successful call that returns no body.
                        view.uploadCompleted(null)
                    }
                })
        compositeDisposable.add(observer)

    }

    fun uploadParkingPhotoInBackground(imagePath: String, tripId: Long) {
        val imageFile = File(imagePath)
        val photo = MultipartBody.Part.createFormData("file",
                imageFile.name, RequestBody.create("image/*".toMediaTypeOrNull(),
                imageFile))

        // Not tied to the presenter's disposables; the local image is removed whatever the outcome
        RetrofitMgr.getInstance().neuronApi.uploadParkingImage(tripId, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object: NeuronObserver<Void>(view) {
                    override fun onSuccess(data: Void?) {
                        imageFile.delete()
                    }

                    override fun onError(e: Throwable) {
                        imageFile.delete()
                    }

                })
    }
}
