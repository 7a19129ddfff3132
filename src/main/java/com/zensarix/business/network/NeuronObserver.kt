/*
 * Adapts RxJava2 delivery of NeuronResponse envelopes to a BaseView. A successful emission hands
 * only the data field to the subclass's onSuccess, then stops the loading indicator. On an error,
 * loading stops first. An HttpException body that parses to an ErrorResponse with a message goes
 * to onErrorResponse, and every other failure shows the general error toast.
 */
package com.zensarix.business.network

import android.text.TextUtils
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.hhyu.neuron.R
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.presenter.BaseView
import com.zensarix.business.util.GsonUtils
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody

abstract class NeuronObserver<T>(private val baseView: BaseView) : DisposableObserver<NeuronResponse<T>>() {

    abstract fun onSuccess(data: T?)
    override fun onNext(t: NeuronResponse<T>) {
        onSuccess(t.data)
        baseView.stopLoading()
    }

    /**
     * 找最稳妥的原则，怎么样都要弹出一个Toast
     */
    override fun onError(e: Throwable) {
        baseView.stopLoading()
        try {
            if (e is HttpException) {
                val body: ResponseBody? = e.response().errorBody()
                if (body == null) {
                    baseView.showToast(R.string.msg_general_error)
                    return
                }
                val gson: Gson = GsonUtils.create()
                // OkHttp lets the error body be read only once. A body that is not valid JSON
                // makes Gson throw, and the catch below handles it.
                val response: ErrorResponse? = gson.fromJson(body.string(), ErrorResponse::class.java)
                if (response != null && !TextUtils.isEmpty(response.message)) {
                    onErrorResponse(response)
                } else {
                    baseView.showToast(R.string.msg_general_error)
                }
            } else {
                baseView.showToast(R.string.msg_general_error)
            }
        } catch (exception: Exception) {
            baseView.showToast(R.string.msg_general_error)
        }
    }

    open fun onErrorResponse(errorResponse: ErrorResponse) {
        baseView.showToast(errorResponse.message)
    }

    override fun onComplete() {
    }
}
