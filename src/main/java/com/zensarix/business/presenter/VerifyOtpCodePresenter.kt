/*
 * Handles the SMS one-time-code step: requesting a code, signing in or merging an account with it,
 * and confirming a changed mobile number. Each call starts loading, runs its request on the io
 * scheduler with results on the main thread, and adds the subscription to compositeDisposable.
 * Sign-in and merge store the returned tokens and the phone number in SharedPreferenceMgr before
 * navigating. Their failures go through showErrorResponse, which turns an HTTP error body into an
 * ErrorResponse or falls back to a generic toast.
 */
package com.zensarix.business.presenter

import android.text.TextUtils

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.hhyu.neuron.R
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.JwtToken
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.AccountMergeRequest
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.UpdateMobileRequest
import com.zensarix.business.util.GsonUtils
import com.zensarix.business.util.JwtDecoder
import com.zensarix.business.util.SharedPreferenceMgr

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class VerifyOtpCodePresenter(view: VerifyOTPView) : Presenter<VerifyOTPView>(view) {

    fun startRequestCode(countryCode: String, mobile: String) {
        view.startLoading()
        // The countdown starts before the reply arrives. It is stopped again on a false or null
        // result and on error.
        view.startCountDown()
        val subscription = RetrofitMgr
            .getInstance()
            .neuronApi
            .generateLoginSmsCode(SendSMSRequest(countryCode, mobile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<Boolean>(view) {
                override fun onSuccess(data: Boolean?) {
                    // Only an explicit true counts as sent; false and null both report failure.
                    if (data == true) {
                        view.showToast(R.string.label_sms_send)
                    } else {
                        view.sendVerifyCodeFailed()
                        view.stopCountDown()
                    }
                }

                override fun onError(e: Throwable) {
                    // The base NeuronObserver handling runs first, then the countdown stops.
                    super.onError(e)
                    view.stopCountDown()
                }
            })
        compositeDisposable.add(subscription)
    }

    fun startLogin(phoneNumber: String?, verificationCode: String?) {
        view.startLoading()
        // The stored device id is sent together with the phone number and code.
        val deviceId = SharedPreferenceMgr.getInstance().getDeviceId()
        val subscription = RetrofitMgr.getInstance()
            .neuronApi
            .login(LoginRequest(phoneNumber, verificationCode, deviceId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<JwtToken>() {
                override fun onError(throwable: Throwable) {
                    view.stopLoading()
                    showErrorResponse(throwable)
                }

                override fun onComplete() {}
                override fun onNext(jwtToken: JwtToken) {
                    SharedPreferenceMgr.getInstance().saveAccessToken(jwtToken.token)
                    SharedPreferenceMgr.getInstance().saveRefreshToken(jwtToken.refreshToken)
                    // The phone number is stored as the username, just as accountMerge does.
                    SharedPreferenceMgr.getInstance().saveUsername(phoneNumber)

                    // A null token is decoded as an empty string. A null or empty email claim
                    // leads to the email page; otherwise the user goes home.
                    val email = JwtDecoder.decodeEmail(jwtToken.token.orEmpty(), "email")
                    view.stopLoading()
                    if (TextUtils.isEmpty(email)) {
                        view.startEmailPage()
                        return
                    }
                    view.startHomePage()
                }
            })
        compositeDisposable.add(subscription)
    }

    /**
     * Any exception while reading the error is caught and shown as the general toast. This
     * includes a null response reaching !!, an unreadable body and JSON that fails to parse.
     */
    private fun showErrorResponse(throwable: Throwable) {
        try {
            if (throwable is HttpException) {
                val httpException = throwable
                val errorBody = httpException.response()!!.errorBody()
                if (errorBody == null) {
                    view.showToast(R.string.msg_general_error)
                    return
                }
                val gson = GsonUtils.create()
                // A parsed ErrorResponse is passed to the view only if its message is non-empty; a
                // null result or an empty message gives the general toast.
                val errorResponse =
                    gson.fromJson(errorBody.string(), ErrorResponse::class.java)
                if (errorResponse != null && !TextUtils.isEmpty(errorResponse.message)) {
                    view.showErrorResponse(errorResponse)
                } else {
                    view.showToast(R.string.msg_general_error)
                }
            } else {
                // Failures that are not HTTP errors carry no body, so they get the general toast.
                view.showToast(R.string.msg_general_error)
            }
        } catch (e: Exception) {
            view.showToast(R.string.msg_general_error)
        }
    }

    fun accountMerge(countryCode: String?, phoneNumber: String?, verificationCode: String?) {
        view.startLoading()
        val subscription = RetrofitMgr.getInstance().neuronApi
            .accountMerge(AccountMergeRequest(countryCode, phoneNumber, verificationCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<JwtToken>() {
                // Loading stops first, then the error body is handled exactly as in startLogin.
                override fun onError(throwable: Throwable) {
                    view.stopLoading()
                    showErrorResponse(throwable)
                }

                override fun onComplete() {}
                // Unlike startLogin, a merge always ends on the home page without checking the
                // email claim.
                override fun onNext(jwtToken: JwtToken) {
                    SharedPreferenceMgr.getInstance().saveAccessToken(jwtToken.token)
                    SharedPreferenceMgr.getInstance().saveRefreshToken(jwtToken.refreshToken)
                    SharedPreferenceMgr.getInstance().saveUsername(phoneNumber)
                    view.stopLoading()
                    view.startHomePage()
                }
            })
        compositeDisposable.add(subscription)
    }

    fun updateMobile(phoneNumber: String, smsCode: String) {
        view.startLoading()
        val subscription = RetrofitMgr.getInstance()
            .neuronApi
            .updateMobile(UpdateMobileRequest(phoneNumber, smsCode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<Boolean>(view) {
                // A true result opens the profile page; false or null shows the error tips.
                override fun onSuccess(data: Boolean?) {
                    if (data == true) {
                        view.startProfilePage()
                        return
                    }
                    view.showErrorTips()
                }

                // Structured server errors are passed straight to the view as an ErrorResponse.
                override fun onErrorResponse(errorResponse: ErrorResponse) {
                    view.showErrorResponse(errorResponse)
                }
            })
        compositeDisposable.add(subscription)
    }
}
