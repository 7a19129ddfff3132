/*
 * Renders one rider row in a RecyclerView. `bind` picks the account-holder layout (fixed icon and
 * label) or the regular layout (coloured initials), then attaches the unlock and delete taps to
 * the optional listener. Both branches set every shared view: avatar, background, initials
 * visibility, name, unlock, trip marker and delete. This matters because a recycled row must not
 * keep the previous rider's state.
 */
package com.zensarix.business.ui.trip.rider

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.Rider
import databinding.ItemRiderBinding

class RiderViewHolder(
    private val binding: ItemRiderBinding,
) : RecyclerView.ViewHolder(
    binding.root,
) {
    private fun bindAccountHolder(rider: Rider, canEdit: Boolean) {
        binding.avatar.setImageResource(R.drawable.ic_mobile)
        binding.avatar.setBackgroundColor(Color.parseColor("#FFF2E8"))
        binding.acronymName.isVisible = false
        binding.name.text = itemView.context.getString(R.string.label_account_holder_you)

        // Unlock shows only when the rider has no unlocked vehicle and the list is not in edit
        // mode. For example, `hasUnlockedVehicle=false` and `canEdit=false` makes it visible.
        binding.unlock.isVisible = rider.hasUnlockedVehicle.not() && canEdit.not()
        binding.hasTrip.isVisible = rider.hasUnlockedVehicle
        // The account holder can never be deleted from this row.
        binding.delete.isVisible = false
    }

    private fun bindRegularRider(rider: Rider, canEdit: Boolean) {
        // Clears any icon left by an account-holder row that earlier used this recycled view.
        binding.avatar.setImageDrawable(null)
        binding.avatar.setBackgroundColor(Color.parseColor(rider.avatarColor))
        binding.acronymName.isVisible = true
        binding.acronymName.text = rider.acronymName
        binding.acronymName.setTextColor(Color.parseColor(rider.acronymColor))
        binding.name.text = rider.fullName

        binding.unlock.isVisible = rider.hasUnlockedVehicle.not() && canEdit.not()
        binding.hasTrip.isVisible = rider.hasUnlockedVehicle
        // Delete appears only in edit mode and only for riders without an unlocked vehicle, so
        // unlock and delete are never both visible.
        binding.delete.isVisible = rider.hasUnlockedVehicle.not() && canEdit
    }

    fun bind(
        rider: Rider,
        canEdit: Boolean,
        listener: RiderActionListener?,
    ) = binding.run {
        if (rider.isAccountHolder) {
            bindAccountHolder(rider, canEdit)
        } else {
            bindRegularRider(rider, canEdit)
        }

        // Listeners are registered again on each bind, so they capture the current rider. A null
        // listener makes taps do nothing.
        unlock.setOnSafeClickListener {
            listener?.onUnlock(rider)
        }
        delete.setOnSafeClickListener {
            listener?.onDelete(rider)
        }
    }
}
