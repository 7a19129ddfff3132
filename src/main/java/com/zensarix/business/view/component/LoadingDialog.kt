package com.zensarix.business.view.component

import android.content.Context

import com.hhyu.neuron.R

/**
 * The screen-wide loading indicator of BaseActivity: a spinner in a centred dialog; the owner
 * shows, dismisses and cancels it.
 */
class LoadingDialog(context: Context) : BaseDialog(context, R.style.CustomDialog_Transparent) {

    override val contentViewResId: Int
        get() = R.layout.dialog_loading

    override fun initView() {}
}
