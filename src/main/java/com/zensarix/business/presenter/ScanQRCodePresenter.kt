/*
 * Starts a scooter trip after a QR scan by running a network unlock request alongside an optional
 * Bluetooth handshake. checkTheScooterInfo fetches the scooter, then startTrip picks an unlock
 * channel, starts the handshake when it can, and sends the network start-trip request on both
 * channels. The boolean fields record which attempt is still running and how each ended, so
 * notifyBluetoothHandshake and networkUnlockFailed, whichever runs last, decide whether to unlock
 * over Bluetooth or report failure. Error codes from the scooter check become toasts and view
 * callbacks, followed by a rescan.
 */
package com.zensarix.business.presenter

import com.hhyu.neuron.R
import com.zensarix.business.decode.AesDecoder
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Trip
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.util.SharedPreferenceMgr

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScanQRCodePresenter(view: ScanQRCodeView) : Presenter<ScanQRCodePresenter.ScanQRCodeView>(view) {

    /**
     * Set true only when the network start-trip returns a trip; a true value stops a later
     * handshake result from also unlocking over Bluetooth.
     */
    internal var networkUnlockResult = false

    /**
     * Holds the last handshake outcome, so networkUnlockFailed can act on it when the handshake
     * finished before the network request.
     */
    private var bluetoothHandshakeResult = false

    /**
     * While true, notifyBluetoothHandshake only records its result and leaves the decision to the
     * network callbacks.
     */
    internal var isNetworkUnlocking = false

    /**
     * True from startBluetoothUnlock until notifyBluetoothHandshake; while set,
     * networkUnlockFailed skips the Bluetooth branch and leaves the decision to the handshake
     * callback.
     */
    private var isBluetoothUnlocking = false

    private var scooter: Scooter? = null

    /**
     * Null until startTrip chooses a channel; it is set back to null by resetParams or a
     * non-offline network error, and then both callbacks do nothing.
     */
    private var unlockChannel: UnlockChannel? = null

    /**
     * BT_3G runs the handshake next to the network request; NETWORK relies on the network request
     * alone.
     */
    enum class UnlockChannel {
        NETWORK, BT_3G
    }

    interface ScanQRCodeView : BaseView {
        fun handshakeBluetooth(mac: String, password: String)

        fun bluetoothUnlock(mac: String, password: String)

        fun requestBluetoothUnlock()

        fun reScanning()

        fun startTripSucceed(trip: Trip)

        fun startTripFailed()

        fun needTopUp()

        fun duplicateTrip()

        fun pendingOrder()
    }

    /**
     * Example: Bluetooth on, a non-empty mac and a secret that decrypts give BT_3G, so both
     * attempts start; Bluetooth off or an empty mac gives NETWORK with only the request.
     */
    fun startTrip(scooter: Scooter, isBTEnabled: Boolean) {
        resetParams()

        this.scooter = scooter
        val decryptData = AesDecoder.decrypt(scooter.secret)
        // Needs both a non-empty mac and a decrypted secret; the same flag is passed on so an
        // offline scooter on the NETWORK channel can still offer a Bluetooth unlock.
        val validMac = !(scooter.mac.isNullOrEmpty() || decryptData == null)
        if (isBTEnabled && validMac) {
            unlockChannel = UnlockChannel.BT_3G
            startBluetoothUnlock(scooter, decryptData)
        } else {
            unlockChannel = UnlockChannel.NETWORK
        }

        // Sent on both channels, so the network unlock is always attempted.
        networkStartTrip(validMac)
    }

    private fun startBluetoothUnlock(scooter: Scooter, btPassword: String) {
        isBluetoothUnlocking = true
        // Saves the mac and the secret as received, not the decrypted password.
        SharedPreferenceMgr.getInstance().saveBluetoothMac(scooter.mac!!)
        SharedPreferenceMgr.getInstance().saveBluetoothPassword(scooter.secret)
        view.handshakeBluetooth(scooter.mac!!, btPassword)
    }

    fun notifyBluetoothHandshake(result: Boolean) {
        isBluetoothUnlocking = false
        bluetoothHandshakeResult = result
        // On BT_3G, acts only once the network request has ended without a trip; if that request
        // is still running, the stored result is used later by networkUnlockFailed.
        if (unlockChannel == UnlockChannel.BT_3G && !isNetworkUnlocking && !networkUnlockResult) {
            if (result) {
                val decryptData = AesDecoder.decrypt(scooter?.secret)
                view.bluetoothUnlock(scooter?.mac!!, decryptData!!)
            } else {
                // handshake failed
                view.startTripFailed()
            }
        }
    }

    /**
     * Reached on a DEVICE_OFFLINE error. On BT_3G it uses the stored handshake result, or does
     * nothing if the handshake is still running. On NETWORK it asks for a Bluetooth unlock only
     * when the scooter had a usable mac and secret.
     */
    internal fun networkUnlockFailed(isMacUnlockProvided: Boolean) {
        view.startLoading()
        networkUnlockResult = false
        if (unlockChannel == UnlockChannel.BT_3G && !isBluetoothUnlocking) {
            if (bluetoothHandshakeResult) {
                val decryptData = AesDecoder.decrypt(scooter?.secret)
                view.bluetoothUnlock(scooter?.mac!!, decryptData!!)
            } else {
                // handshake failed
                view.startTripFailed()
            }
        } else if (unlockChannel == UnlockChannel.NETWORK) {
            if (isMacUnlockProvided) {
                view.requestBluetoothUnlock()
            } else {
                view.startTripFailed()
            }
        }
    }

    /**
     * Clears the channel and both results but leaves the two in-progress flags as they are.
     */
    private fun resetParams() {
        unlockChannel = null
        networkUnlockResult = false
        bluetoothHandshakeResult = false
    }

    private fun networkStartTrip(isMacUnlockProvided: Boolean) {
        isNetworkUnlocking = true
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi.networkStartTrip(StartTripRequest(scooter?.qrCode, null, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Trip>(view) {
                    override fun onSuccess(t: Trip?) {
                        isNetworkUnlocking = false
                        if (t != null) {
                            networkUnlockResult = true
                            view.startTripSucceed(t)
                        } else view.startTripFailed()
                    }

                    override fun onErrorResponse(errorResponse: ErrorResponse) {
                        isNetworkUnlocking = false
                        // Only DEVICE_OFFLINE leads to the fallback; any other error clears the
                        // channel so a handshake result still to come is ignored.
                        if ("DEVICE_OFFLINE" == errorResponse.errorCode){
                            networkUnlockFailed(isMacUnlockProvided)
                        } else {
                            unlockChannel = null
                            view.startTripFailed()
                        }
                    }
                })

        compositeDisposable.add(disposable)
    }

    /**
     * Reports the trip start after a Bluetooth unlock; a null trip or any error response ends in
     * startTripFailed with no further fallback.
     */
    fun bluetoothStartTrip() {
        view.startLoading()
        val disposable = RetrofitMgr.getInstance().neuronApi.bluetoothStartTrip(StartTripRequest(scooter?.qrCode, null, null, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Trip>(view) {
                    override fun onSuccess(t: Trip?) {
                        if (t != null) view.startTripSucceed(t)
                        else view.startTripFailed()
                    }

                    override fun onErrorResponse(errorResponse: ErrorResponse) {
                        view.startTripFailed()
                    }
                })

        compositeDisposable.add(disposable)
    }

    fun checkTheScooterInfo(code: String, isBluetoothEnabled: Boolean) {
        view.startLoading()

        val disposable = RetrofitMgr.getInstance().neuronApi.checkScooterForTrip(code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NeuronObserver<Scooter>(view) {
                    override fun onSuccess(t: Scooter?) {
                        // A null scooter ends the flow here with no further view call.
                        if (t != null) startTrip(t, isBluetoothEnabled)
                    }

                    // Overrides onNext to hand the response's data straight to onSuccess.
                    override fun onNext(t: NeuronResponse<Scooter>) {
                        onSuccess(t.data)
                    }

                    override fun onErrorResponse(errorResponse: ErrorResponse) {
                        handleScanError(errorResponse.errorCode)
                        view.logErrorEvent("neuron_start_trip_failed", errorResponse)
                    }
                })

        compositeDisposable.add(disposable)
    }

    /**
     * Every code, including null and unknown ones, ends in reScanning; only the first three codes
     * also trigger a dedicated view callback.
     */
    internal fun handleScanError(errorCode: String?) {
        when (errorCode) {
            "PENDING_ORDER" -> {
                view.showToast(R.string.msg_pending_order)
                view.pendingOrder()
            }
            "INSUFFICIENT_BALANCE" -> {
                view.showToast(R.string.msg_need_top_up_error)
                view.needTopUp()
            }
            "DUPLICATE_TRIP" -> {
                view.showToast(R.string.msg_duplicate_trip_error)
                view.duplicateTrip()
            }
            "DEVICE_LOW_BATTERY" -> view.showToast(R.string.msg_scooter_low_battery)
            "DEVICE_OCCUPIED" -> view.showToast(R.string.msg_scooter_occupied)
            else -> view.showToast(R.string.msg_device_error)
        }
        
        view.reScanning()
    }
}
