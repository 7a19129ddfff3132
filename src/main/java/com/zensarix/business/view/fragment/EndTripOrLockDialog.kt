/*
 * Centered dialog offering a temporary lock or ending the trip. Each button dismisses the dialog
 * first, then reports the choice to onEndTripListener, or does nothing more when no listener is
 * set.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import butterknife.OnClick
import com.hhyu.neuron.R

class EndTripOrLockDialog: BaseCenterDialog() {

    var onEndTripListener: OnEndTripListener? = null

    override fun getLayoutResId() = R.layout.dialog_end_trip

    override fun initView(savedInstanceState: Bundle?) { }

    @OnClick(R.id.action_temp_lock)
    fun onTempLockClicked() {
        dismiss()
        onEndTripListener?.onTempLock()
    }

    @OnClick(R.id.action_end_trip)
    fun onEndTripClicked() {
        dismiss()
        onEndTripListener?.onEndTrip()
    }

}
