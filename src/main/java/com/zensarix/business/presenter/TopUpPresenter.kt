/*
 * Reuses ConfirmPaymentPresenter unchanged; its view defaults the pass, order and deposit success
 * callbacks to no-ops.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.MyPass
import com.zensarix.business.model.Order

class TopUpPresenter(view: TopUpView) : ConfirmPaymentPresenter(view) {

    interface TopUpView : PaymentView {

        override fun payPassSucceed(myPass: MyPass?) {}

        override fun payOrderSucceed(order: Order?) {}

        override fun onDepositTopUpSucceed() {}
    }
}
