/*
 * Lists BLE commands in a RecyclerView, diffing list updates with CommandDiffCallback. A tapped
 * command is reported through onItemClickListener.
 */
package com.zensarix.business.ui.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.setOnSafeClickListener
import databinding.ItemDebugCommandBinding

class CommandAdapter : ListAdapter<BleCommand, CommandViewHolder>(CommandDiffCallback) {

  var onItemClickListener: ((BleCommand) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = ItemDebugCommandBinding.inflate(layoutInflater, parent, false)
    return CommandViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CommandViewHolder, position: Int) {
    val command = getItem(position)
    holder.bind(command)
    holder.itemView.setOnSafeClickListener {
      // The position is read at click time rather than captured at bind time, so a holder moved by
      // later list changes still reports the right command. NO_POSITION appears while the holder
      // is being removed or updates are pending, and it makes the tap do nothing.
      val clickedPosition = holder.bindingAdapterPosition
      if (clickedPosition != RecyclerView.NO_POSITION) {
        onItemClickListener?.invoke(getItem(clickedPosition))
      }
    }
  }
}
