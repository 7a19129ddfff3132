/*
 * Base class for screens that need Bluetooth: it checks the runtime Bluetooth permissions on
 * Android 12 and later and whether the adapter is switched on, prompts the user for each, and
 * records analytics. requestBluetoothAccess runs both steps in order inside one lifecycleScope
 * coroutine, and the enable step runs only once permissions are held. When the steps finish it
 * calls onBluetoothAccessChanged so subclasses can react. Subclasses also share
 * tripCenterViewModel, which is the single view model reported to the base activity.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.bluetooth.BluetoothMgr
import com.zensarix.business.extension.isActivityAlive
import com.zensarix.business.extension.isActivityGone
import com.zensarix.business.extension.isBluetoothEnabled
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.TripCenterViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseBluetoothActivity : NeuronViewModelBaseActivity() {

    @Inject
    lateinit var bluetoothMgr: BluetoothMgr

    protected val tripCenterViewModel: TripCenterViewModel by viewModels()

    override val viewModels: List<NeuronViewModel>
        get() {
            return listOf(tripCenterViewModel)
        }

    /**
     * Called at the end of every requestBluetoothAccess run, whether or not access was granted;
     * the default does nothing.
     */
    protected open fun onBluetoothAccessChanged() {

    }

    /**
     * Below Android 12 this returns true without checking, because BLUETOOTH_CONNECT and
     * BLUETOOTH_SCAN are runtime permissions only from API 31.
     */
    private fun hasBluetoothPermissions(): Boolean {
        return !DeviceInfo.isAndroid12Plus() || hasPermissions(*bluetoothPermissions.toTypedArray())
    }

    /**
     * Example: on Android 12 with permissions denied, "BTNotAccess" is tracked and access is
     * requested. If access is still denied, the enable prompt is skipped, the granted=false event
     * is tracked and the hook still runs.
     */
    protected fun requestBluetoothAccess() {
        if (isActivityGone()) {
            return
        }

        lifecycleScope.launch {
            if (DeviceInfo.isAndroid12Plus()) {
                // Permissions are checked again in the enable step instead of reusing this result.
                if (!hasBluetoothPermissions()) {
                    // "Permission BTNotAccess Viewed"
                    AnalyticsTracker2.trackEvent("Permission BTNotAccess Viewed")

                    requestPermissionsAccess(
                        bluetoothPermissions,
                        R.drawable.allow_bluetooth_access,
                        R.string.bluetooth_access_title,
                        R.string.bluetooth_access_desc
                    )
                }
            }

            if (hasBluetoothPermissions() && !isBluetoothEnabled()) {
                // "Permission BTClosed Viewed"
                AnalyticsTracker2.trackEvent("Permission BTClosed Viewed")

                // Only a true result from the sheet leads to the system enable request; any other
                // result leaves the adapter as it is.
                if (showBottomSheetDialog(
                        false,
                        R.drawable.turn_on_bluetooth,
                        R.string.turn_on_your_bluetooth_title,
                        R.string.bluetooth_access_desc,
                        R.string.turn_on_your_bluetooth_title,
                        R.string.label_not_now
                    )
                ) {
                    requestEnableBluetooth()
                }
            }

            // granted and enabled are read after both prompts, so they record the state the user
            // ended up with.
            AnalyticsTracker2.track(
                "Permission BTAccess Changed", listOf(
                    "granted" to hasBluetoothPermissions(),
                    "enabled" to isBluetoothEnabled()
                )
            )

            onBluetoothAccessChanged()
        }
    }

    /**
     * Asks only for the permissions, with no explanatory sheet and no analytics; it does nothing
     * below Android 12, when the permissions are already held, or when the activity is not alive.
     */
    protected suspend fun requestBluetoothPermission() {
        if (!isActivityAlive()) return

        if (DeviceInfo.isAndroid12Plus()) {
            if (!hasBluetoothPermissions()) {
                requestPermissionsResult(bluetoothPermissions)
            }
        }
    }

    protected suspend fun requestEnableBluetooth() {
        // On Android 12 and later, ACTION_REQUEST_ENABLE needs BLUETOOTH_CONNECT, so without the
        // permissions this returns silently.
        if (!isActivityAlive() || !hasBluetoothPermissions()) {
            return
        }

        if (!isBluetoothEnabled()) {
            requestActivityResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    companion object {
        /**
         * Marked for API 31, but it is only read when isAndroid12Plus is true, because the || in
         * hasBluetoothPermissions short-circuits first.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        private val bluetoothPermissions = listOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
    }
}
