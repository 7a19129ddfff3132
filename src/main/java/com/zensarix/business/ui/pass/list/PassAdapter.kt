/*
 * Shows a list of Pass items in a RecyclerView, with PassDiffCallback diffing each submitted list.
 * Each row binds its pass through PassViewHolder and sends a debounced tap to the optional click
 * listener.
 */
package com.zensarix.business.ui.pass.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zensarix.business.extension.debounceClick
import com.zensarix.business.model.Pass
import databinding.ItemPassBinding

class PassAdapter :
    ListAdapter<Pass, PassViewHolder>(PassDiffCallback) {

    /**
     * When null, taps do nothing. The click lambda reads this property when the tap happens, so it
     * can be set after rows are bound.
     */
    var passClickListener: ((Pass) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder =
        PassViewHolder(
            ItemPassBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Each rebind overwrites the tag, so a recycled row always reports the pass from its
        // latest bind.
        holder.itemView.tag = item
        // The bound pass is read back from the view's tag on click.
        holder.itemView.debounceClick {
            (it?.tag as? Pass)?.let { pass ->
                passClickListener?.invoke(pass)
            }
        }
    }
}
