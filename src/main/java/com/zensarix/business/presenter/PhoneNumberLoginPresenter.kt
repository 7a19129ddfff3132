/*
 * Checks a typed mobile number and asks the server to send a login SMS code. When the number is
 * meant to update a profile, it first asks the server whether the number is free. Local checks run
 * in order: digits only, then a per-country validity check, and each failure ends in its own
 * toast. On the check path, the loading state started in checkMobile keeps running into the SMS
 * request; it is stopped here when the number is taken or the check returns an error.
 */
package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.util.PhoneNumUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class PhoneNumberLoginPresenter(view: PhoneNumberLoginView) :
    Presenter<PhoneNumberLoginView>(view) {


    fun startGetCode(
        countryCodeName: String,
        countryCode: String,
        mobile: String,
        updateProfileNumber: Boolean
    ) {
        // The regex must match the whole string, so "0123" passes while "+123", "12 34" and an
        // empty string fail.
        if ("\\d+".toRegex().matches(input = mobile)) {
            //validate number is valid or not
            if (PhoneNumUtil.isValidPhoneNum(mobile, countryCodeName)) {
                if (updateProfileNumber) {
                    checkMobile(countryCode, mobile)
                } else {
                    startRequestCode(countryCode, mobile)
                }
            } else {
                view.showToast(R.string.wrong_num_tip)
            }

        } else {
            view.showToast(R.string.mobile_only_number_allowed)
        }

    }

    private fun checkMobile(countryCode: String, mobile: String) {
        view.startLoading()
        class CheckMobileObserver(
            val countryCode: String, val mobile: String,
            view: BaseView
        ) : NeuronObserver<Boolean>(view) {
            // onNext is overridden to read the raw response, so the SMS request is chained from
            // here and onSuccess is left empty.
            override fun onNext(t: NeuronResponse<Boolean>) {
                // Comparing with true treats null data as false, so a missing answer is handled
                // the same as a number in use.
                if (t.data == true) {
                    //allow to send sms code
                    requestSMSCode(countryCode, mobile)
                } else {
                    this@PhoneNumberLoginPresenter.view.showToast(R.string.msg_phone_number_in_use)
                    this@PhoneNumberLoginPresenter.view.stopLoading()
                    AnalyticsMgr.instance.trackGAEvent("mobile_exists_error")
                }
            }

            override fun onSuccess(data: Boolean?) {
                //do nothing
            }

            override fun onErrorResponse(errorResponse: ErrorResponse) {
                this@PhoneNumberLoginPresenter.view.showToast(errorResponse.detailed)
                this@PhoneNumberLoginPresenter.view.stopLoading()
            }
        }

        val o = RetrofitMgr.getInstance().neuronApi.checkMobile(SendSMSRequest(countryCode, mobile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CheckMobileObserver(countryCode, mobile, view))

        compositeDisposable.add(o)
    }

    /**
     * Public entry that skips the number check. requestSMSCode never starts loading itself, so
     * this method does it first.
     */
    fun startRequestCode(countryCode: String, mobile: String) {
        view.startLoading()
        requestSMSCode(countryCode, mobile)
    }

    private fun requestSMSCode(countryCode: String, mobile: String) {
        class RequestSMSCodeObserver(view: BaseView) : NeuronObserver<Boolean>(view) {
            override fun onSuccess(data: Boolean?) {
                this@PhoneNumberLoginPresenter.view.showToast(R.string.label_sms_send)
                this@PhoneNumberLoginPresenter.view.showVerifyOTPView()
            }
        }

        val o = RetrofitMgr.getInstance().neuronApi
            .generateLoginSmsCode(SendSMSRequest(countryCode, mobile))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RequestSMSCodeObserver(view))

        compositeDisposable.add(o)
    }
}
