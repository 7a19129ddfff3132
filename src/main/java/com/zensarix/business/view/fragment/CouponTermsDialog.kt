/*
 * Bottom sheet that shows the coupon terms layout with no extra setup and closes when its next
 * button is tapped.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import butterknife.OnClick
import com.hhyu.neuron.R

class CouponTermsDialog: BaseBottomSheetDialog() {

    override fun getLayoutResId() = R.layout.dialog_coupon_terms

    override fun initView(savedInstanceState: Bundle?) { }

    companion object {
        fun newInstance() = CouponTermsDialog()
    }

    @OnClick(R.id.btn_next)
    fun onBtnNextClicked() {
        dismiss()
    }

}
