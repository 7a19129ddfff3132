/*
 * Runs the splash-screen startup calls: loading the country list, looking up a country code from
 * the IP once, and refreshing the stored JWT. loadCountries caches the list in both
 * SharedPreferenceMgr and CountryMgr before calling loadCountryCodeByIp, which checks the returned
 * code against CountryMgr. refreshToken sends the token as a bearer header and sends the view to
 * the home or login page based on the result.
 */
package com.zensarix.business.presenter

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.zensarix.business.model.Country
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SplashPresenter(view: LoginView) : Presenter<SplashPresenter.LoginView>(view) {

    interface LoginView : BaseView {
        fun startLoginPage()

        fun startHomePage()

        fun sendVerifyCodeFailed()
    }

    fun loadCountries() {
        val disposable = RetrofitMgr.getInstance().neuronApi.getCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<List<Country>>(view) {
                    override fun onSuccess(t: List<Country>?) {
                        // A null or empty list stores nothing and skips the IP lookup, but the
                        // login page still opens.
                        if (t != null && !t.isEmpty()) {
                            SharedPreferenceMgr.getInstance().setCountries(t)
                            CountryMgr.getInstance().setCountries(t)
                            loadCountryCodeByIp()
                        }
                        // Called right away; it does not wait for the IP lookup, which finishes in
                        // the background.
                        view.startLoginPage()
                    }
                })

        compositeDisposable.add(disposable)
    }

    private fun loadCountryCodeByIp() {
        // Once a country code has been initialized, the lookup is skipped.
        if (!SharedPreferenceMgr.getInstance().isCountryCodeInitialized()) {
            val disposable = RetrofitMgr.getInstance().neuronApi.getCountryCodeByIP()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<NeuronResponse<String>>() {
                        override fun onNext(t: NeuronResponse<String>) {
                            val code = t.data
                            // The code is accepted only if CountryMgr supports it, so setCountries
                            // must run first, as loadCountries does.
                            if (code != null && CountryMgr.getInstance().isCountrySupported(code)) {
                                SharedPreferenceMgr.getInstance().setCountryCode(code)
                                CountryMgr.getInstance().setCurrentCountry(code)
                            }
                        }

                        // A failed lookup is ignored and no country code is set.
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })

            compositeDisposable.add(disposable)
        }
    }

    fun refreshToken(refreshToken: String) {
        // For example, the token "abc" is sent as "Bearer abc".
        val formattedToken = String.format("Bearer %s", refreshToken)
        val disposable = RetrofitMgr.getInstance().neuronApi.asyncRefreshToken(formattedToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<JwtToken>() {
                    override fun onNext(t: JwtToken) {
                        SharedPreferenceMgr.getInstance().saveJwtToken(t)
                        // Stops the loading indicator only on success; no error path here calls
                        // stopLoading.
                        view.stopLoading()
                        view.startHomePage()
                    }

                    override fun onError(e: Throwable) {
                        if (e is HttpException) {
                            val responseCode = e.response().code()
                            // Only 400, 401 and 403 send the user to login; other HTTP codes, such
                            // as 500, cause no navigation here.
                            if (responseCode == 403 || responseCode == 400 || responseCode == 401) {
                                view.startLoginPage()
                            }
                        } else {
                            // non-HTTP failures still continue to the home page
                            view.startHomePage()
                        }
                    }

                    override fun onComplete() {}
                })

        compositeDisposable.add(disposable)
    }

}
