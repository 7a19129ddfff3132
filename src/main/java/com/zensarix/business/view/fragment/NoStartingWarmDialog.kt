/*
 * Centered dialog tied to one optional Geofence. The gotIt button just closes it; the schedule
 * button opens NoStartingWarmDetailActivity for the same geofence and then closes it. The geofence
 * travels through the arguments from newInstance and is parsed lazily on first use. Whichever way
 * the dialog closes, onDismiss runs and calls onDismissListener.
 */
package com.zensarix.business.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.Geofence
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.view.activity.NoStartingWarmDetailActivity
import databinding.LayoutNoStartingZoneWramBinding

class NoStartingWarmDialog : BaseCenterDialog() {

    override fun getLayoutResId() = R.layout.layout_no_starting_zone_wram

    private val bind by lazy {
        LayoutNoStartingZoneWramBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    /**
     * Parsed once on first access; a null passed to newInstance, a missing key or, below API 33, a
     * parcelable of another type all give null, which is handed to the launcher as is.
     */
    private val geofence : Geofence? by lazy {
        arguments?.let { bundle ->
            if (DeviceInfo.isAtLeastTiramisu()) {
                if (bundle.containsKey("PARAM_GEOFENCE"))
                    bundle.getParcelable("PARAM_GEOFENCE", Geofence::class.java)
                else
                    null
            } else {
                if (bundle.containsKey("PARAM_GEOFENCE"))
                    bundle.getParcelable<Parcelable>("PARAM_GEOFENCE") as? Geofence
                else
                    null
            }
        }
    }

    companion object {
        fun newInstance(geofence: Geofence?) : NoStartingWarmDialog {
            return NoStartingWarmDialog().apply {
                // bundleOf accepts a null value, so the key is present even when geofence is null.
                arguments = bundleOf(
                    "PARAM_GEOFENCE" to geofence
                )
            }
        }
    }

    var onDismissListener : (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        bind.gotIt.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }
        bind.schedule.setOnSafeClickListener {
            // The activity starts before the dismissal, and that dismissal then triggers onDismiss
            // and the listener as well.
            val intent = NoStartingWarmDetailActivity.Launcher.createIntent(requireActivity(), geofence)
            startActivity(intent)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal, so the listener runs once the dialog is already
        // closing.
        onDismissListener?.invoke()
    }


}
