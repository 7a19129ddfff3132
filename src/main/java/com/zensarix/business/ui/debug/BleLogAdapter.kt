/*
 * Shows logged BLE messages as a list of plain TextViews built in code, one string per row. The
 * ListAdapter base compares each submitted list with the previous one, so only the lines that
 * changed are rebound.
 */
package com.zensarix.business.ui.debug

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The on-screen BLE log of [DebugBleFragment]: one line of text per logged message.
 */
class BleLogAdapter : ListAdapter<String, BleLogAdapter.LogViewHolder>(LogDiffCallback) {

    class LogViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 8 dp in pixels for this screen, cut down to a whole number; for example, a density
            // of 2.75 gives 22 px on all four sides.
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return LogViewHolder(textView)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        // The holder is the TextView itself, so binding only sets the row's text.
        holder.textView.text = getItem(position)
    }

    /** Log lines are plain text; equal text counts as the same line. */
    private object LogDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
