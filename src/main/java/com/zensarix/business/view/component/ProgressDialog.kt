/*
 * A modal overlay dialog built on BaseDialog's setup sequence. It inflates progress_overlay,
 * blocks dismissal, and shows the overlay on a transparent background.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.content.DialogInterface
import android.view.View

import com.hhyu.neuron.R

class ProgressDialog : BaseDialog {
    private var resId: Int? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, themeResId: Int, textResId: Int) : super(context, themeResId) {
        resId = textResId
    }

    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelable, cancelListener)

    override fun onSetContentViewAfter() {
        // Runs before the base binding, so neither the back key nor a touch outside can dismiss
        // the overlay.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        super.onSetContentViewAfter()
    }

    override fun initView() {
        // The overlay is forced visible here, and its background is replaced with a transparent
        // colour.
        findViewById<View>(R.id.progress_overlay).apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.color.colorTransparent)
        }
    }

    override val contentViewResId: Int
        get() = R.layout.progress_overlay

}
