/*
 * Declares the screen callbacks that UnregisteredHomePresenter drives for social login, country
 * loading and navigation.
 */
package com.zensarix.business.presenter

interface UnRegisteredHomeView : BaseView {
    fun startEmailPage()
    fun showLoginView()
    fun startHomePage()
    fun showMergeAccountPage(phoneNumber: String, countryCode: String, media: String)
    fun onLoginFailed(throwable: Throwable)
}
