package com.zensarix.business.view.fragment

import af.AddPaymentListener
import af.BaseDialog
import android.os.Bundle
import butterknife.OnClick
import com.hhyu.neuron.R

class AddPaymentMethodDialog : BaseDialog() {

    private var callback: AddPaymentListener? = null

    fun setCallback(callback: AddPaymentListener?) {
        this.callback = callback
    }

    @OnClick
    fun onAddClicked() {
        // The dialog closes first and the listener hears the choice after. With no listener set,
        // either button only closes the dialog.
        dismiss()
        callback?.onAdd()
    }

    @OnClick
    fun onCancelClicked() {
        dismiss()
        callback?.onCancel()
    }

    override fun layoutRes(): Int {
        return R.layout.dialog_add_payment_method
    }

    override fun setupViews(savedInstanceState: Bundle?) {
    }
}
