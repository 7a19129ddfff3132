package com.zensarix.business.view.adapter

import com.zensarix.business.model.Pass

/**
 * PassCellAdapter hands these callbacks to every pass row; every argument is nullable, so
 * implementations must handle a missing pass.
 */
interface OnPassOperationListener {

    fun onPassCellClicked(pass: Pass?)

    fun onPassSubscribeClicked(pass: Pass?)

    fun onChangeSubscriptionClicked(destPass: Pass?)

    fun onActivePassClicked(activePass: Pass?)

    fun onCancelSubscriptionClicked(futurePass: Pass?)

}
