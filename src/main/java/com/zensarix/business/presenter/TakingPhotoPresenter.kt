/*
 * Writes bitmaps to JPEG files under a Neuron folder in external storage and reports either the
 * resulting File or a failure to the view. Both public methods build a deferred observable, so the
 * disk work runs on the io scheduler when subscribed. Success or error is then delivered on the
 * main thread, and loading is stopped in both cases.
 */
package com.zensarix.business.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class TakingPhotoPresenter(view: TakePhotoView) : Presenter<TakingPhotoPresenter.TakePhotoView>(view) {

    /**
     * A null bitmap, or one that fails to compress, leaves no file behind and is reported as a
     * failure.
     */
    fun saveBitmapPreview(bitmap: Bitmap?) {
        view.startLoading()
        val disposable = createSavePhotoObservable(bitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.stopLoading()
                    view.photoSaveSucceed(it)
                }) {
                    view.photoSaveFailed()
                    view.stopLoading()
                }
        compositeDisposable.add(disposable)
    }

    /**
     * Resolves to the Bitmap overload of createSavePhotoObservable, so it shares that overload's
     * compress-failure handling.
     */
    fun saveImageData(data: Bitmap) {
        val disposable = createSavePhotoObservable(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.stopLoading()
                    view.photoSaveSucceed(it)
                }) {
                    view.photoSaveFailed()
                    view.stopLoading()

                }
        compositeDisposable.add(disposable)
    }

    /**
     * Decodes the bytes into a bitmap inside the deferred block and writes it with the same
     * folder, name pattern and JPEG quality 50 as the Bitmap overload.
     */
    private fun createSavePhotoObservable(data: ByteArray): Observable<File> {
        return Observable.defer {
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            val parentPath = Environment.getExternalStorageDirectory().toString() + "/Neuron"
            val parentFile = File(parentPath)
            if (!parentFile.exists()) {
                parentFile.mkdir()
            }
            val photoName = "IMG_" + System.currentTimeMillis() + ".jpg"
            val file = File(parentPath, photoName)
            val os = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, os)
            os.flush()
            os.close()
            Observable.just(file)
        }
    }

    private fun createSavePhotoObservable(bitmap: Bitmap?): Observable<File> {
        // defer postpones directory creation and file writing until subscription, so they run on
        // the io thread. An exception thrown here, such as FileOutputStream failing to open,
        // arrives as an error in the subscriber.
        return Observable.defer {
            val parentPath = Environment.getExternalStorageDirectory().toString() + "/Neuron"
            val parentFile = File(parentPath)
            if (!parentFile.exists()) {
                // mkdir creates only this single folder level; if the folder still does not exist,
                // opening the stream below throws and the subscriber gets an error.
                parentFile.mkdir()
            }
            // Names come from the current time in milliseconds, so two saves in the same
            // millisecond target the same file.
            val photoName = "IMG_" + System.currentTimeMillis() + ".jpg"
            val file = File(parentPath, photoName)
            val os = FileOutputStream(file)
            // compress reports false when it fails, and the stream is flushed and closed before
            // that result is checked, whichever way it goes.
            val saved = bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, os) ?: false
            os.flush()
            os.close()
            if (!saved) {
                file.delete()
                return@defer Observable.error<File>(IOException("Bitmap could not be compressed"))
            }
            Observable.just(file)
        }
    }


    interface TakePhotoView : BaseView {
        fun photoSaveSucceed(imageFile: File)

        fun photoSaveFailed()
    }
}
