/*
 * A layout-based toast that shows its text view and hides it again two seconds after each call to
 * show. Each show cancels any pending hide first, so repeated calls restart the two-second window.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes


import com.hhyu.neuron.R

class NeuronToast @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {
    private val rxTimer = RxTimer()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending hide from running after the view has left the window.
        rxTimer.cancel()
    }

    init {
        inflate(context, R.layout.view_neuron_toast, this)
    }

    fun setText(@StringRes resId: Int) {
        findViewById<TextView>(R.id.tvToastContent).text = context.getString(resId)
    }

    fun setText(content: String) {
        findViewById<TextView>(R.id.tvToastContent).text = content
    }

    fun show() {
        rxTimer.cancel()
        findViewById<TextView>(R.id.tvToastContent)
            .visibility = View.VISIBLE
        rxTimer.schedule(2000L) {
            findViewById<TextView>(R.id.tvToastContent)
                .visibility = View.GONE
        }
    }
}
