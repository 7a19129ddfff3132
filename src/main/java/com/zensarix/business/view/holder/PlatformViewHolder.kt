/*
 * Shows one supported payment platform as a list row. The views are bound once in the constructor.
 * bindPlatform then looks the platform up through AppUtils.findPlatform, fills the icon and title
 * from the match, and routes row taps to the optional listener.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.hhyu.neuron.R

import com.zensarix.business.model.SupportPayPlatform
import com.zensarix.business.view.adapter.PayPlatformListener

import com.zensarix.business.util.AppUtils

class PlatformViewHolder(itemView: View, private val listener: PayPlatformListener?) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.iv_platform)
    lateinit var ivPlatform: ImageView
    @BindView(R.id.tv_platform)
    lateinit var tvPlatform: TextView

    init {
        // Binding must happen here, before any bindPlatform call, because the lateinit views throw
        // if read before they are set.
        ButterKnife.bind(this, itemView)
    }

    fun bindPlatform(payPlatform: SupportPayPlatform) {
        // When no payment provider matches the platform, the icon and title are cleared on
        // this bind.
        AppUtils.findPlatform(payPlatform.platform)?.apply {
            ivPlatform.setImageResource(icon)
            tvPlatform.text = displayName
        } ?: run {
            ivPlatform.setImageDrawable(null)
            tvPlatform.text = ""
        }
        // Each bind replaces the previous click listener, so a recycled row reports only the
        // platform it was last bound to.
        itemView.setOnClickListener {
            listener?.onPlatformClicked(payPlatform)
        }
    }
}
