/*
 * Binds a station detail view whose interface adds nothing to BaseView.
 */
package com.zensarix.business.presenter

class StationDetailPresenter(view: StationDetailView) : Presenter<StationDetailPresenter.StationDetailView>(view) {

    interface StationDetailView : BaseView {
    }
}
