/*
 * Drives a three-step password recovery over the network: request a code for a mobile number,
 * verify that code, then submit the new password with the same number and code. Each step starts
 * the view's loading state, runs its request on the io scheduler, delivers the result on the
 * Android main thread, and adds the subscription to the shared disposable so onDestroy can cancel
 * it. The view moves on only when a step reports success. The caller must pass the same country
 * code, mobile and code along to the later steps.
 */
package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.zensarix.business.model.User
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.PasswordRetrieveRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordRetrievePresenter(view: PasswordRetrieveView) :
    Presenter<PasswordRetrievePresenter.PasswordRetrieveView>(view) {
    interface PasswordRetrieveView : BaseView {
        fun showVerifyCodeContainer()
        fun showPasswordRetrieveContainer()
        fun verifyCodeFailed()
        fun passwordUpdateSucceed(user: User)
    }

    /**
     * Only mobile and country code are filled in here. A null or false result goes to
     * verifyCodeFailed rather than to a toast, unlike the verify step.
     */
    fun sendVerifyCodeToMobile(countryCode: String?, currentMobile: String?) {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi
            .generateVerificationCodeForPasswordRecovery(
                PasswordRetrieveRequest(
                    mobile = currentMobile,
                    countryCode = countryCode,
                    code = null,
                    password = null
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<Boolean>(view) {
                override fun onSuccess(data: Boolean?) {
                    // The Boolean? is checked for null before use, so a null body counts as a
                    // failure.
                    if (data != null && data) {
                        this@PasswordRetrievePresenter.view.showVerifyCodeContainer()
                    } else {
                        this@PasswordRetrievePresenter.view.verifyCodeFailed()
                    }
                }
            })
        // Needs onCreate to have run first, since compositeDisposable is lateinit.
        compositeDisposable.add(observer)
    }

    /**
     * On a false or null result no container switch happens; only a toast is shown.
     */
    fun verifyCode(countryCode: String?, currentMobile: String?, code: String?) {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi
            .verifyRecoveryCode(
                PasswordRetrieveRequest(
                    mobile = currentMobile,
                    countryCode = countryCode,
                    code = code,
                    password = null
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<Boolean>(view) {
                override fun onSuccess(data: Boolean?) {
                    if (data != null && data) {
                        this@PasswordRetrievePresenter.view.showPasswordRetrieveContainer()
                    } else {
                        this@PasswordRetrievePresenter.view.showToast(R.string.msg_verify_code_failed)
                    }
                }
            })

        compositeDisposable.add(observer)

    }

    /**
     * Sends all four fields. Success needs a non-null User, which gets a toast first and is then
     * handed to passwordUpdateSucceed.
     */
    fun retrievePassword(
        countryCode: String?,
        currentMobile: String?,
        code: String?,
        password: String
    ) {
        view.startLoading()
        val observer = RetrofitMgr.getInstance().neuronApi
            .recoverPassword(
                PasswordRetrieveRequest(
                    mobile = currentMobile,
                    countryCode = countryCode,
                    code = code,
                    password = password
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<User>(view) {
                override fun onSuccess(data: User?) {
                    if (data != null) {
                        this@PasswordRetrievePresenter.view.showToast(R.string.msg_password_update_succeed)
                        this@PasswordRetrievePresenter.view.passwordUpdateSucceed(data)
                    } else {
                        this@PasswordRetrievePresenter.view.showToast(R.string.msg_password_update_failed)
                    }
                }
            })
        compositeDisposable.add(observer)
    }

}
