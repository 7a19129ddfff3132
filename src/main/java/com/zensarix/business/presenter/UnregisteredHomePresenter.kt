/*
 * Drives the screen shown before a user is signed in. It trades a Google or Facebook access token
 * for app tokens, loads the country list, presets a country from the caller's IP, and renews a
 * session from a stored refresh token. Each request runs on the io scheduler, delivers its result
 * on the main thread, and is added to compositeDisposable. Signed-in results store their tokens in
 * SharedPreferenceMgr, then navigate through goHomeOrEmailPage. The one exception is a social
 * login where the backend reports an older phone account, which goes to the merge page.
 */
package com.zensarix.business.presenter

import android.text.TextUtils

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.zensarix.business.model.Country
import com.zensarix.business.model.FaceBookJwtToken
import com.zensarix.business.model.JwtToken
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.SocialLoginRequest
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.JwtDecoder
import com.zensarix.business.util.SharedPreferenceMgr

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class UnregisteredHomePresenter(view: UnRegisteredHomeView) : Presenter<UnRegisteredHomeView>(view) {

    /**
     * Callers that omit media are sent as FACEBOOK, and the same value is forwarded to
     * showMergeAccountPage.
     */
    fun startGoogleOrFacebookLogin(accessToken: String, media: String = "FACEBOOK") {
        view.startLoading()
        val deviceId = SharedPreferenceMgr.getInstance().getDeviceId()
        val subscription = RetrofitMgr.getInstance()
            .neuronApi
            .socialLogin(SocialLoginRequest(accessToken = accessToken, media = media, referCode = null, email = null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<FaceBookJwtToken>() {
                // Failure is reported before loading stops, and nothing is stored on this path.
                override fun onError(throwable: Throwable) {
                    view.onLoginFailed(throwable)
                    view.stopLoading()
                }

                override fun onComplete() {

                }

                override fun onNext(jwtToken: FaceBookJwtToken) {
                    // Tokens are saved before any navigation, so they are already stored even when
                    // the merge page is shown instead of home.
                    SharedPreferenceMgr.getInstance().saveAccessToken(jwtToken.token)
                    SharedPreferenceMgr.getInstance().saveRefreshToken(jwtToken.refreshToken)
                    view.stopLoading()

                    // A merge is offered only when both the old mobile and its country code are
                    // non-empty. If either is null or empty, for example a mobile with an empty
                    // countryCode, the flow falls to goHomeOrEmailPage. These isEmpty checks are
                    // what the !! below relies on.
                    if (!TextUtils.isEmpty(jwtToken.oldUserMobile)
                        && !TextUtils.isEmpty(jwtToken.countryCode)
                    ) {
                        view.showMergeAccountPage(
                            jwtToken.oldUserMobile!!,
                            jwtToken.countryCode!!,
                            media
                        )
                    } else {
                        // A null token is passed on as an empty string.
                        goHomeOrEmailPage(jwtToken.token.orEmpty())
                    }
                }
            })
        compositeDisposable.add(subscription)
    }

    fun loadCountries() {
        val subscription = RetrofitMgr.getInstance()
            .neuronApi
            .getCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<List<Country>>(view) {
                // The login view is shown on every success, even for a null or empty list. Only a
                // non-empty list is cached and triggers the IP lookup.
                override fun onSuccess(data: List<Country>?) {
                    if (data != null && !data.isEmpty()) {
                        SharedPreferenceMgr.getInstance().setCountries(data)
                        CountryMgr.getInstance().setCountries(data)
                        // This runs after CountryMgr has the list, because the lookup's answer is
                        // checked with CountryMgr.isCountrySupported.
                        loadCountryCodeByIp()
                    }
                    view.showLoginView()
                }
            })
        compositeDisposable.add(subscription)
    }

    // Presets the country from the caller's IP, only when no country code was stored yet
    private fun loadCountryCodeByIp() {
        if (!SharedPreferenceMgr.getInstance().isCountryCodeInitialized()) {
            val subscription = RetrofitMgr.getInstance().neuronApi
                .getCountryCodeByIP()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NeuronResponse<String>>() {
                    // Lookup errors are ignored, so no country is preset and the stored code stays
                    // uninitialized.
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {}
                    override fun onNext(response: NeuronResponse<String>) {
                        // A null or unsupported code leaves both stores untouched. Otherwise,
                        // preferences and CountryMgr get the same code.
                        val countryCode = response.data
                        if (countryCode != null) {
                            if (CountryMgr.getInstance().isCountrySupported(countryCode)) {
                                SharedPreferenceMgr.getInstance().setCountryCode(countryCode)
                                CountryMgr.getInstance().setCurrentCountry(countryCode)
                            }
                        }
                    }
                })
            compositeDisposable.add(subscription)
        }
    }

    fun refreshToken(refreshToken: String) {
        // For example, a refresh token "abc" is sent as "Bearer abc".
        val token = String.format("Bearer %s", refreshToken)
        val subscription = RetrofitMgr.getInstance()
            .neuronApi
            .asyncRefreshToken(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<JwtToken>() {
                override fun onError(throwable: Throwable) {
                    // First call neuron refresh token api,
                    // if network error happen, call start home page in case of offline mode
                    // If SERVER error happen(403, 401, 400), turn to login page.
                    if (throwable is HttpException) {
                        val response = throwable.response()
                        // Any other HTTP status, such as 500, matches neither branch, so no
                        // navigation happens.
                        if (response!!.code() == 403
                            || response.code() == 400
                            || response.code() == 401
                        ) {
                            view.showLoginView()
                        }
                    } else {
                        view.startHomePage()
                    }
                }

                override fun onComplete() {}
                override fun onNext(jwtToken: JwtToken) {
                    // Unlike the social path, the whole JwtToken is saved in one call.
                    SharedPreferenceMgr.getInstance().saveJwtToken(jwtToken)
                    view.stopLoading()
                    goHomeOrEmailPage(jwtToken.token.orEmpty())
                }
            })
        compositeDisposable.add(subscription)
    }

    fun goHomeOrEmailPage(token: String) {
        val email = JwtDecoder.decodeEmail(token, "email")
        if (TextUtils.isEmpty(email)) {
            view.startEmailPage()
            return
        }
        view.startHomePage()
    }
}
