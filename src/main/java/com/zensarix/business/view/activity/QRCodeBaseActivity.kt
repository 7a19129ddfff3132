/*
 * Base for screens that scan a scooter code and start a trip, through the server or through a
 * Bluetooth unlock. onScanResult trims the scanned text to an IMEI and asks the presenter to check
 * the scooter, passing whether Bluetooth is on. The presenter then calls back one of the view
 * methods here. On the Bluetooth path, handshakeBluetooth and bluetoothUnlock send commands whose
 * results go through the shared bluetoothCommandCallback back to the presenter. The flow ends in
 * startTripSucceed, startTripFailed or one of the exits that finish the screen.
 */
package com.zensarix.business.view.activity

import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.Trip
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.presenter.ScanQRCodePresenter
import com.zensarix.business.service.BluetoothCommand
import com.zensarix.business.service.BluetoothCommandListener
import com.zensarix.business.util.NeuronUtils
import com.zensarix.business.util.SharedPreferenceMgr

import org.greenrobot.eventbus.EventBus

abstract class QRCodeBaseActivity : BluetoothBaseActivity(), ScanQRCodePresenter.ScanQRCodeView {

    var presenter: ScanQRCodePresenter? = null

    override fun getPresenter(): Presenter<*>? {
        if (presenter == null) {
            presenter = ScanQRCodePresenter(this)
        }
        return presenter
    }

    open fun onScanResult(result: String) {
        val imei = NeuronUtils.trimImei(result)
        // A missing adapter or disabled Bluetooth is reported as false.
        presenter?.checkTheScooterInfo(imei, bluetoothAdapter?.isEnabled ?: false)
    }

    override fun startTripFailed() {
        stopLoading()
        showToast(R.string.msg_device_error)
        reScanning()
    }

    /**
     * Posts the new trip on the default EventBus before finishing, so subscribers elsewhere
     * receive it.
     */
    override fun startTripSucceed(trip: Trip) {
        stopLoading()
        trackTripStartedEvent()
        EventBus.getDefault().post(trip)
        showUserEducation()
        finish()
    }

    private fun showUserEducation() {
        val user = SharedPreferenceMgr.getInstance().user ?: return
        val tripCount = user.tripCount
        // The guide shows only while the SCOOTER flag allows it and the user has fewer than two
        // trips. For example, a tripCount of 1 sees it and a count of 2 does not.
        if (SharedPreferenceMgr.getInstance().shouldShowHowToRide("SCOOTER") && tripCount < 2) {
            startActivity(UserEducationActivity.getToMe(this@QRCodeBaseActivity, "start_trip"))
        }
    }

    private fun trackTripStartedEvent() {
        AnalyticsMgr.getInstance().trackFlyerEvent(this, "neuron_start_trip_success", null)
    }

    override fun needTopUp() {
        val user = SharedPreferenceMgr.getInstance().user ?: return
        finish()
        // Passes the absolute wallet balance, so a balance of -4.2 becomes an owed amount of 4.2.
        startActivity(PendingPaymentActivity.getIntentByNegativeBalance(this, Math.abs(user.wallet?.balance!!)))
    }

    override fun pendingOrder() {
        finish()
    }

    override fun duplicateTrip() {
        finish()
    }

    override fun handshakeBluetooth(mac: String, password: String) {
        startLoading()
        // The listener is set before each command so that the result reaches this screen's
        // callback.
        bluetoothService?.setCommandListener(bluetoothCommandCallback)
        bluetoothService?.sendCommand(BluetoothCommand.HANDSHAKE, mac, password)
    }

    override fun requestBluetoothUnlock() {
        stopLoading()
        reScanning()
        // Rescans and asks for Bluetooth permission with request code 0.
        requestBluetoothPermission(0)
    }

    override fun bluetoothUnlock(mac: String, password: String) {
        startLoading()
        bluetoothService?.setCommandListener(bluetoothCommandCallback)
        bluetoothService?.sendCommand(BluetoothCommand.ENGINE_ON, mac, password)
    }

    /**
     * A successful handshake or engine start is reported to the presenter, and other commands are
     * ignored. Any failure is reported as a failed handshake.
     */
    private val bluetoothCommandCallback = object : BluetoothCommandListener {
        override fun onSucceed(command: BluetoothCommand) {
            when (command) {
                BluetoothCommand.HANDSHAKE -> presenter?.notifyBluetoothHandshake(true)
                BluetoothCommand.ENGINE_ON -> presenter?.bluetoothStartTrip()
                else -> Unit
            }
        }

        override fun onFailed() {
            presenter?.notifyBluetoothHandshake(false)
        }
    }
}
