/*
 * Confirm dialog for adding a payment method; both buttons close it and then report the choice to
 * an optional listener.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import butterknife.OnClick
import com.hhyu.neuron.R

class AddPaymentMethodDialog : AppDialog() {

    private var callback: AddPaymentMethodListener? = null

    fun setCallback(callback: AddPaymentMethodListener?) {
        this.callback = callback
    }

    @OnClick
    fun onAddClicked() {
        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        dismiss()
        callback?.onAdd()
    }

    @OnClick
    fun onCancelClicked() {
        dismiss()
        callback?.onCancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_payment_method
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
