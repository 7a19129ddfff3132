/*
 * Lists PassBenefit items through a ListAdapter. Each row is a PassBenefitView built in code
 * rather than inflated, and the icon, title and description are copied onto it on every bind. New
 * lists arrive through submitList, and BenefitDiffCallback decides which rows changed.
 */
package com.zensarix.business.view.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.model.PassBenefit
import com.zensarix.business.ui.pass.detail.PassBenefitView

/**
 * The benefits of a pass on the rates screen, one icon, title and description per row.
 */
class BenefitAdapter : ListAdapter<PassBenefit, BenefitAdapter.BenefitViewHolder>(BenefitDiffCallback) {

    class BenefitViewHolder(val view: PassBenefitView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val view = PassBenefitView(parent.context).apply {
            // A view created without a parent has no layout params. Setting them here makes each
            // row fill the list's width and wrap its height.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BenefitViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        val benefit = getItem(position)
        // The icon is resolved from its resource id with the row's own context, so it follows that
        // context's theme.
        holder.view.icon = ContextCompat.getDrawable(holder.view.context, benefit.iconResId)
        holder.view.title = benefit.title
        holder.view.description = benefit.description
    }

    private object BenefitDiffCallback : DiffUtil.ItemCallback<PassBenefit>() {
        /**
         * Both checks compare with equals. A benefit whose fields change therefore counts as one
         * row removed and another added, not as one row updated.
         */
        override fun areItemsTheSame(oldItem: PassBenefit, newItem: PassBenefit) = oldItem == newItem

        override fun areContentsTheSame(oldItem: PassBenefit, newItem: PassBenefit) = oldItem == newItem
    }
}
