package com.zensarix.business.presenter

class StationDetailPresenter(view: StationDetailView) : Presenter<StationDetailView>(view) {

    /**
     * Adds no members beyond BaseView.
     */
    interface StationDetailView : BaseView {
    }
}
