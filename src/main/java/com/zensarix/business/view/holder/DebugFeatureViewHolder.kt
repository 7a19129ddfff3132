/*
 * Shows a debug feature title and, when it is tapped, sends the title text currently on screen
 * back to the listener, so the bound title string is the only key the listener receives.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.view.adapter.FeatureClickListener

class DebugFeatureViewHolder(itemView: View, private val listener: FeatureClickListener) :
        RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.txDebugFeatureTitle)
    lateinit var featureTitleView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindTitle(title: String) {
        featureTitleView.text = title
    }

    @OnClick(R.id.txDebugFeatureTitle)
    fun onItemClicked() {
        listener.onFeatureClicked(featureTitleView.text.toString())
    }
}
