/*
 * Shows the user's referral code, first from the copy cached in SharedPreferenceMgr and then from
 * the neuron API. The InviteFriendsView is updated on the main thread each time a code is
 * available.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.UserReferCode
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteFriendsPresenter(view: InviteFriendsView) : Presenter<InviteFriendsPresenter.InviteFriendsView>(view) {
    interface InviteFriendsView : BaseView {
        fun showReferralCode(referCode: UserReferCode)
    }

    fun loadReferralCode() {
        val refer = SharedPreferenceMgr.instance.getReferCode()
        // The loading indicator appears only when there is no cached code. With a cached code, the
        // stored value is shown at once and the request below still runs to refresh it.
        if (refer == null) {
            view.startLoading()
        } else {
            view.showReferralCode(refer)
        }
        val observer = RetrofitMgr.getInstance().neuronApi.getUserReferCode(SharedPreferenceMgr.instance.getUser()?.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<UserReferCode>(view) {
                    override fun onSuccess(data: UserReferCode?) {
                        if (data != null) {
                            view.showReferralCode(data)
                        }
                    }
                })
        compositeDisposable.add(observer)
    }
}
