/*
 * Base holder for pass list rows: populate takes the pass, active and future passes, listener and
 * cell flags, but its body is empty, so holders that show content override it.
 */
package com.zensarix.business.view.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zensarix.business.model.Pass
import com.zensarix.business.view.adapter.OnPassOperationListener

open class BasePassCellViewHolder : RecyclerView.ViewHolder {

    constructor(itemView: View) : super(itemView)

    open fun populate(
        pass: Pass?,
        activePass: Pass?,
        futurePass: Pass?,
        listener: OnPassOperationListener?,
        lastClicked: Boolean?,
        collapseAllCells: Boolean?
    ) {
    }
}
