/*
 * Runs the scan-to-ride flow for vehicle 65000120 end to end, with the Bluetooth radio simulated
 * through Robolectric's shadows. setUp logs in against StubBackend, enables BLE and installs a
 * connection interceptor, so every GATT connection to the vehicle goes through playTheVehicle,
 * which adds the vehicle's services and swaps the app's callback for one that records each written
 * packet and posts the matching answer to the main looper. rideUntil pairs every wait with a scan
 * result for each active scan, so a scan started at any point finds the vehicle. The test checks
 * the start packet and the server's pending trip, then ends the trip and checks the stop packet
 * and the closed link.
 */
package com.zensarix.business.ui.trip.rider

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.hhyu.neuron.R
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.repository.TripRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.util.BluetoothUtils
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.activity.AppStartTest.Companion.openScreen
import com.zensarix.business.view.activity.RiderPathScreensTest
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.idleUntil
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.nextScreen
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.parkingPhoto
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.returnTo
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.tap
import com.zensarix.business.view.activity.SessionEndTest
import com.zensarix.business.viewmodels.TripCenterViewModel
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A MyWay vehicle whose GPS box is offline (seed vehicle 120): the scan screen unlocks it over
 * Bluetooth and the ride's end locks it. The test plays the radio and the vehicle: the scan finds
 * it, the link comes up, and each packet the app writes is answered as a radio delivers it, after
 * the write has returned.
 */
@RunWith(RobolectricTestRunner::class)
class MyWayBluetoothTest {

    private val backend = StubBackend()
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * The device every scan result reports and the interceptor is attached to; the address is used
     * as given.
     */
    private val vehicle = adapter.getRemoteDevice("C4:7F:51:00:01:20")
    /** The packets the vehicle received, in hex. */
    private val received = ArrayList<String>()

    @Before
    fun setUp() {
        SessionEndTest.startLoggedOut(backend)
        SessionEndTest.logIn(backend)
        RiderPathScreensTest.readyTheDevice()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Runs playTheVehicle for each GATT object opened to this device.
        shadowOf(vehicle).setGattConnectionInterceptor { gatt -> playTheVehicle(gatt) }
    }

    @After
    fun stopBackend() {
        backend.stop()
        // TripHelper is reset after each test so its state does not reach the next one.
        TripHelper.reset()
    }

    /**
     * Expands a four-hex-digit short id into the Bluetooth base UUID, e.g. ffe4 becomes
     * 0000ffe4-0000-1000-8000-00805f9b34fb.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    /**
     * Two upper-case hex digits per byte; a negative byte prints as its unsigned value, so -1
     * becomes FF and the bytes 0x0A, -1 become 0AFF.
     */
    private fun ByteArray.hex() = joinToString("") { "%02X".format(it) }

    /** The vehicle's services on [gatt]; the radio posts each callback to run after the call that caused it. */
    private fun playTheVehicle(gatt: BluetoothGatt) {
        // The app's own callback, kept before it is replaced below so answers can still reach it.
        val app = shadowOf(gatt).gattCallback
        // Main-looper handler: each posted callback runs only when the test idles, after the call
        // that triggered it has returned.
        val radio = Handler(Looper.getMainLooper())
        val notify = BluetoothGattCharacteristic(uuid("ffe4"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        val write = BluetoothGattCharacteristic(uuid("ffe9"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(notify) })
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("ffe5"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(write) })
        // Lets the app enable notifications on the characteristic that answers arrive on.
        shadowOf(gatt).allowCharacteristicNotification(notify)
        // the vehicle's answers to its key's handshake and to the engine packets
        val answers = mapOf(
            BluetoothUtils.getBluetoothHandshakePackage("0a:1b:2c:3d:4e:5f").hex() to BluetoothUtils.ENGINE_HANDSHAKE_RESPONSE,
            BluetoothUtils.getStartEnginePackage().hex() to BluetoothUtils.ENGINE_ON_RESPONSE,
            BluetoothUtils.getStopEnginePackage().hex() to BluetoothUtils.ENGINE_OFF_RESPONSE,
        )
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                radio.post { app.onServicesDiscovered(gatt, status) }
            }

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                radio.post { app.onDescriptorWrite(gatt, descriptor, status) }
            }

            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                // Every write is recorded first, answered or not, so received.last() is always the
                // most recent packet the app sent.
                val packet = characteristic.value.hex().also { received += it }
                val answer = answers[packet] ?: return
                radio.post {
                    // Turns the answer's hex string back into bytes two digits at a time, e.g. FF
                    // becomes 255 and then byte -1.
                    notify.value = answer.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                    @Suppress("DEPRECATION")
                    app.onCharacteristicChanged(gatt, notify)
                }
            }
        })
        // The link reports itself up only through the posted queue, like the other callbacks,
        // after connect has returned.
        radio.post { app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED) }
    }

    /** Runs the screens until [done], the radio reporting the vehicle to each scan that runs. */
    private fun rideUntil(done: () -> Boolean) = idleUntil {
        // Copied with toList before calling, so scans started or stopped inside a callback do not
        // change the list being walked; each result reports signal -60 and time 0.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList().forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(vehicle, null, -60, 0L))
        }
        done()
    }

    @Test
    fun anOfflineMyWayVehicleIsUnlockedAndLockedOverBluetooth() {
        val scan = Robolectric.buildActivity(ScanToRideActivity::class.java, ScanToRideActivity.createIntent(context)).setup().get()
        tap(scan.requireViewById(R.id.keyboard))
        val typing = nextScreen(scan)
        val input = openScreen(typing)
        // The vehicle is entered by its code on the typing screen, and returnTo carries the result
        // back to the scan screen.
        input.requireViewById<EditText>(R.id.et_imei).setText("65000120")
        tap(input.requireViewById(R.id.submit))
        returnTo(scan, typing, input)
        // the first ride's how-to-ride and riding-rules screens, read and closed
        repeat(2) { shadowOf(scan).receiveResult(nextScreen(scan), Activity.RESULT_OK, null) }

        // The scan screen finishing with RESULT_OK and the last packet being the start packet show
        // the unlock went over Bluetooth.
        rideUntil { scan.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals(BluetoothUtils.getStartEnginePackage().hex(), received.last())
        val trips = TripRepositoryImpl(RetrofitManager.getInstance(), SharedPreferenceMgr.getInstance())
        // getOrThrow, the non-null assertions and single() fail the test unless exactly one
        // pending trip exists, and it must be on the vehicle typed in.
        val trip = runBlocking { trips.getGroupPendingTrip() }.getOrThrow().pendingTrips!!.single().trip!!
        assertEquals("65000120", trip.vehicle?.qrCode)

        // the ride ends after its parking photo, and the vehicle is locked
        runBlocking { RetrofitManager.getInstance().apiService.uploadParkingImage(trip.id, parkingPhoto()) }
        // finishSingleTrip runs through the view model scoped to the scan screen, after the
        // parking photo upload above; the two false flags are passed as they stand.
        ViewModelProvider(scan)[TripCenterViewModel::class.java].finishSingleTrip(trip.id, false, false)
        // Scan results keep coming while waiting, so a lock that needs a new connection also finds
        // the vehicle.
        rideUntil { received.last() == BluetoothUtils.getStopEnginePackage().hex() }
        // The last GATT object opened to the vehicle must be closed, so the link is not left open
        // after the lock.
        idleUntil { shadowOf(shadowOf(vehicle).bluetoothGatts.last()).isClosed }

        assertEquals(BluetoothUtils.getStopEnginePackage().hex(), received.last())
        // No pending trip may remain on the server once the ride has ended.
        assertTrue(runBlocking { trips.getGroupPendingTrip() }.getOrThrow().pendingTrips.isNullOrEmpty())
    }
}
