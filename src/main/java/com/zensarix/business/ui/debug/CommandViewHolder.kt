package com.zensarix.business.ui.debug

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.bluetooth.ble.BleCommand
import databinding.ItemDebugCommandBinding

/**
 * One button of [CommandAdapter]: shows the BLE command's name.
 */
class CommandViewHolder(private val binding: ItemDebugCommandBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(command: BleCommand) {
        binding.commandName.text = command.name
    }
}

/** Commands are enum constants, so a row is the same item exactly when its constant is. */
object CommandDiffCallback : DiffUtil.ItemCallback<BleCommand>() {

    override fun areItemsTheSame(oldItem: BleCommand, newItem: BleCommand): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: BleCommand, newItem: BleCommand): Boolean = oldItem == newItem
}
