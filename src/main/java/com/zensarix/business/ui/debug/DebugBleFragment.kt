/*
 * A debug screen that looks up a vehicle from the code typed into the qrCode field, shows the
 * vehicle's identifiers, offers one button per BleCommand to send to that vehicle over Bluetooth,
 * and mirrors Timber log output into an on-screen list. onViewCreated runs initQrCode, initLogList
 * and initMenu in that order; initQrCode plants the log tree, subscribes to the view model and
 * starts the first lookup. The log tree and the two reset paths, queryVehicle and resetBleState,
 * share bleLogMessages. onDestroyView uproots the tree and disconnects every Bluetooth connection.
 */
package com.zensarix.business.ui.debug

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hhyu.neuron.R
import com.zensarix.business.bluetooth.BluetoothMgr
import com.zensarix.business.bluetooth.ble.BleCommand
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnImeAction
import com.zensarix.business.model.Vehicle
import com.zensarix.business.util.Logger
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.VehicleViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.DebugBleBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BaseDebugFragment::class)
class DebugBleFragment: Hilt_DebugBleFragment() {
    @Inject lateinit var bluetoothMgr: BluetoothMgr
    @Inject lateinit var logger: Logger

    override val layoutResId: Int = R.layout.fragment_debug_ble
    /**
     * Built on first access from requireView(), so it may only be read once the view exists, which
     * is from onViewCreated onward.
     */
    private val binding by lazy {
        DebugBleBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }
    /**
     * Scoped to the activity, so the vehicle and error LiveData are shared with anything else in
     * the same activity that uses VehicleViewModel.
     */
    private val vehicleViewModel by activityViewModels<VehicleViewModel>()
    private val bleLogAdapter by lazy { BleLogAdapter() }
    private val bleLogTree by lazy { BleLogTree() }
    /**
     * Newest message first; the adapter always receives a separate copy of this list, never the
     * list itself.
     */
    private val bleLogMessages = mutableListOf<String>()

    override val viewModels: List<NeuronViewModel>
        get() = listOf(vehicleViewModel)

    /**
     * Returns the screen to its empty state: the vehicle and command panels stay hidden until the
     * next vehicle arrives in showVehicleInfo.
     */
    private fun resetBleState() {
        logger.d("bluetoothMgr $bluetoothMgr")

        binding.qrCode.setText(null)
        binding.vehicleInfo.isVisible = false
        binding.commandContainer.isVisible = false
        bleLogMessages.clear()
        bleLogAdapter.submitList(emptyList())
        // disconnectAll is run in a coroutine, so the menu callback returns without waiting for
        // the disconnect.
        lifecycleScope.launch { bluetoothMgr.disconnectAll() }
    }

    private fun initLogList() {
        binding.logList.adapter = bleLogAdapter
        // If bg_divider cannot be resolved, the decoration keeps its default divider drawable.
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            .apply { ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider)?.let { setDrawable(it) } }
            .let { binding.logList.addItemDecoration(it) }
    }

    private fun initMenu() {
        // Registered with viewLifecycleOwner, so the provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_debug_tool, menu)
                // Reuses the shared debug menu's clear-storage item as a Disconnect action on this
                // screen.
                menu.findItem(R.id.menu_clear_storage)?.apply {
                    title = "Disconnect"
                    setIcon(R.drawable.ic_disconnect_ble)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_clear_storage -> resetBleState()
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner)
    }

    private fun initQrCode() {
        binding.qrCode.setText("10140409")
        // The keyboard's search action drops focus from the field and then runs a new lookup.
        binding.qrCode.setOnImeAction(EditorInfo.IME_ACTION_SEARCH) {
            binding.qrCode.clearFocus()
            queryVehicle()
        }
        binding.commandContainer.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP)
        binding.commandContainer.adapter = CommandAdapter().apply {
            // Each chip sends its own BleCommand to the vehicle currently loaded.
            onItemClickListener = ::sendCommand
            submitList(BleCommand.values().toList())
        }
        // Paired with the call in onDestroyView that passes the same bleLogTree to Timber.uproot.
        Timber.plant(bleLogTree)

        observe(vehicleViewModel.vehicleLiveData) { showVehicleInfo(it) }
        observe(vehicleViewModel.errors) { showError(it) }
        // Looks up the prefilled code straight away, so vehicle info can appear without any
        // typing.
        queryVehicle()
    }

    private fun queryVehicle() {
        bleLogMessages.clear()
        bleLogAdapter.submitList(emptyList())
        // A null text skips the lookup; otherwise the field contents go to the view model as a
        // single, manual (non-scan) check.
        binding.qrCode.text?.let {
            vehicleViewModel.checkVehicleAfterScan(it.toString(), isMultiMode = false, fromScan = false)
        }
    }

    private fun sendCommand(command: BleCommand) {
        // Clicks made before any vehicle has loaded do nothing.
        vehicleViewModel.vehicleLiveData.value?.let { vehicle ->
            lifecycleScope.launch {
                bluetoothMgr.sendCommand(vehicle, command).also {
                    logger.d("${command.name} result: ${it.success}, params: ${it.data}")
                }
            }
        }
    }

    private fun showVehicleInfo(vehicle: Vehicle) {
        binding.vehicleInfo.isVisible = true
        binding.commandContainer.isVisible = true
        // Any missing field is shown as "-".
        binding.vehicleInfo.text = StringBuilder()
            .append("imei: ${vehicle.imei ?: "-"}\n")
            .append("mac: ${vehicle.mac ?: "-"}\n")
            .append("protocol: ${vehicle.gps?.protocol ?: "-"}\n")
            .append("secret: ${vehicle.secret ?: "-"}")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initQrCode()
        initLogList()
        initMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.uproot(bleLogTree)
        // Uses the fragment's lifecycleScope rather than the view's, so the launch still happens
        // after the view is gone.
        lifecycleScope.launch { bluetoothMgr.disconnectAll() }
    }

    // Puts every logged message at the top of the on-screen log list.
    inner class BleLogTree: Timber.Tree() {
        /**
         * Accepts every tag and priority, so all Timber output reaches the on-screen list.
         */
        override fun isLoggable(tag: String?, priority: Int) = true
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Timber can log from any thread, so the list and adapter are only changed on the UI
            // thread.
            requireActivity().runOnUiThread {
                // Inserting at index 0 and scrolling to position 0 keeps the newest message
                // visible at the top.
                bleLogMessages.add(0, message)
                val newList = bleLogMessages.toList()
                bleLogAdapter.submitList(newList)
                binding.logList.scrollToPosition(0)
            }
        }
    }
}
