/*
 * Recycler adapter for the dropdown list that shows each FeedbackWidgetItem's title in the simple
 * text item layout, binding the item view afresh on each bind.
 */
package com.zensarix.business.view.uikit

import android.view.View
import com.hhyu.neuron.R
import com.zensarix.business.model.FeedbackWidgetItem
import com.zensarix.business.view.adapter.BaseRecyclerAdapter
import databinding.ItemWidgetSimpleTextBinding

class DropDownMenuAdapter: BaseRecyclerAdapter<FeedbackWidgetItem>(R.layout.item_widget_simple_text) {

    override fun bindData(itemView: View, model: FeedbackWidgetItem, position: Int) {
        ItemWidgetSimpleTextBinding.bind(itemView).title.text = model.title
    }
}
