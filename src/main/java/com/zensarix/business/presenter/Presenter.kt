/*
 * Base presenter holding a view and the disposable that collects each request's subscription.
 */
package com.zensarix.business.presenter

import io.reactivex.disposables.CompositeDisposable

abstract class Presenter<T : BaseView>(protected var view: T) {
    /**
     * Set only by onCreate.
     */
    protected lateinit var compositeDisposable: CompositeDisposable

    open fun onCreate() {
        compositeDisposable = CompositeDisposable()
    }

    open fun onDestroy() {
        compositeDisposable.clear()
    }
}
