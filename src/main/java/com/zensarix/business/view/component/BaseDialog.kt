/*
 * Runs a fixed setup sequence on creation. It sets the subclass's layout, then sizes and centres
 * the window, then binds ButterKnife views, then calls initView. Subclasses supply
 * contentViewResId and initView and may extend onSetContentViewAfter.
 */
package com.zensarix.business.view.component

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity

import butterknife.ButterKnife

abstract class BaseDialog : Dialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener)

    protected abstract val contentViewResId: Int

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A zero layout id skips the whole sequence, so initView never runs and the window is not
        // resized.
        if (contentViewResId != 0) {
            setContentView(contentViewResId)
            onSetContentViewAfter()
            onInitViewBefore()
            initView()
            onInitViewAfter()
        }
    }

    protected open fun onSetContentViewAfter() {
        initWindow()
        // Binding runs after setContentView because the views must already exist to be found.
        ButterKnife.bind(this)
    }

    protected fun onInitViewAfter() {}

    protected fun initWindow() {
        val window = window!!
        window.setGravity(Gravity.CENTER)
        val defaultDisplay = window.windowManager.defaultDisplay
        val layoutParams = window.attributes
        // Dialog takes 80% of the screen width
        layoutParams.width = (defaultDisplay.width * 0.8).toInt()
        window.attributes = layoutParams
    }

    protected fun onInitViewBefore() {}
}
