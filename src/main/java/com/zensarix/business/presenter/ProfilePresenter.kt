/*
 * Fetches the current user's profile on a background thread, caches it in shared preferences, then
 * shows it on the main thread. Unlike the payment screen, it shows no cached user first and starts
 * no loading state.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.User
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfilePresenter(view: ProfileView) : Presenter<ProfilePresenter.ProfileView>(view) {
    interface ProfileView : BaseView {
        fun showUserProfile(user: User)
    }

    fun loadMyProfile() {
        class LoadMyProfileObserver(view: BaseView) : NeuronObserver<User>(view) {
            override fun onSuccess(data: User?) {
                // A null profile is neither saved nor shown.
                if (data != null) {
                    SharedPreferenceMgr.instance.saveUser(user = data)
                    this@ProfilePresenter.view.showUserProfile(data)
                }
            }

        }

        val o = RetrofitMgr.getInstance().neuronApi.getMyProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LoadMyProfileObserver(view))

        compositeDisposable.add(o)
    }
}
