/*
 * Drives the home screen's ride lifecycle. It loads the pending trip or order from the backend and
 * pushes it to HomeView, and it suspends, resumes and finishes trips, falling back to Bluetooth
 * commands sent through the view when the server reports it did not lock or unlock the scooter
 * itself. Every network call subscribes on the io scheduler, most deliver on the main thread, and
 * each subscription is added to the inherited compositeDisposable. The trip id is read from
 * App.getInstance().pendingTrip, so a trip must be loaded or started before the trip calls act.
 * returnStationId and scooterImageId carry state from checkEndTripStation into
 * finishTheCurrentTrip, and the engine flag is mirrored in SharedPreferenceMgr.
 */
package com.zensarix.business.presenter

import android.content.Context
import android.location.Location
import android.os.Build
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessaging
import com.leanplum.Leanplum
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.zensarix.business.App
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.decode.AesDecoder
import com.zensarix.business.model.AutoEndAlert
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.MobileMe
import com.zensarix.business.model.NeuronResponse
import com.zensarix.business.model.Order
import com.zensarix.business.model.PendingTrip
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.SimpleObserver
import com.zensarix.business.network.request.DeviceInfoRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.GetuiClientIdRequest
import com.zensarix.business.network.request.ScooterLockRequest
import com.zensarix.business.network.request.UserGpsTrackRequest
import com.zensarix.business.service.BluetoothCommand
import com.zensarix.business.service.BluetoothCommandListener
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers.io
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the constructor view a second time as homeView, typed as HomeView, so HomeView-only
 * methods can be called while the observers still receive the base view.
 */
class HomePresenter(view: HomeView) : BaseHomePresenter(view) {
    /**
     * Station chosen in checkEndTripStation and reused by finishTheCurrentTrip's request; reset to
     * null when a trip starts or the pending trip is cleared.
     */
    private var returnStationId: Long? = null
    /**
     * Sent as the image id in the finish request; reset to null when a trip starts or is cleared.
     */
    private var scooterImageId: String? = null
    private var homeView: HomeView = view

    /**
     * True means the engine is off and the scooter locked; changed only through saveEngineStatus,
     * or reloaded from preferences when a TRIP status is shown.
     */
    var engineOff: Boolean = false
        private set

    /**
     * Set only when a finished trip's order came back unlocked while Bluetooth credentials exist,
     * so the view can lock over Bluetooth and then use this order; cleared by
     * clearPendingTripOrder.
     */
    var currentOrder: Order? = null
        private set

    /**
     * Passed to checkAndSendBtCommand. A successful ENGINE_OFF or ENGINE_ON goes through the same
     * onEngineOperationSucceed path as a server-side success. Any other command, or a failure,
     * only stops loading.
     */
    private val callback = object : BluetoothCommandListener {
        override fun onSucceed(command: BluetoothCommand) {
            homeView.stopLoading()
            if (command == BluetoothCommand.ENGINE_OFF) {
                onEngineOperationSucceed(true)
            }
            if (command == BluetoothCommand.ENGINE_ON) {
                onEngineOperationSucceed(false)
            }
        }

        override fun onFailed() {
            homeView.stopLoading()
        }
    }

    /**
     * Returns the same value as the engineOff property.
     */
    fun isEngineOff(): Boolean = engineOff

    /**
     * Reports OS release, brand, model, the stored device id and the AppsFlyer and Leanplum ids;
     * SimpleObserver ignores the result. The Getui client id is sent only when it is neither null
     * nor empty, which is how TextUtils.isEmpty decides.
     */
    fun initDeviceInfo(context: Context) {
        val deviceId = Build.VERSION.RELEASE
        val brand = Build.BRAND
        val model = Build.MODEL
        val mDeviceId = SharedPreferenceMgr.getInstance().getDeviceId()
        val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        val leanplumId = Leanplum.getDeviceId()
        val request = DeviceInfoRequest(
            system = "ANDROID",
            sysVersion = deviceId,
            appVersion = "2.11.2",
            brand = brand,
            model = model,
            deviceId = mDeviceId,
            appsflyerId = appsflyerId,
            lpDeviceId = leanplumId
        )
        val disposable = RetrofitMgr.getInstance().neuronApi
            .reportDeviceInfo(request)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(SimpleObserver<Any>())
        compositeDisposable.add(disposable)

        val getuiClientId = SharedPreferenceMgr.getInstance().getGetuiClientId()
        if (!TextUtils.isEmpty(getuiClientId)) {
            val disposable1 = RetrofitMgr.getInstance().neuronApi
                .updateGetuiClientId(GetuiClientIdRequest(getuiClientId))
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribeWith(SimpleObserver<Any>())
            compositeDisposable.add(disposable1)
        }
    }

    /**
     * Reports whether locking over Bluetooth at trip end succeeded; the response is ignored.
     */
    fun sendBluetoothFinishTripResult(tripId: Long?, result: Boolean) {
        val disposable = RetrofitMgr.getInstance().neuronApi
            .saveBluetoothLockedResult(tripId, ScooterLockRequest(result))
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(SimpleObserver<Any>())
        compositeDisposable.add(disposable)
    }

    /**
     * Emits once after delaySeconds, then calls getTheCurrentPendingTrip(true). For example, 5
     * triggers an auto-refresh 5 seconds later. Errors and completion are ignored. The timer is
     * not observed on the main thread, so the refresh request starts from a background thread, but
     * its own observeOn still delivers the result on the main thread. Clearing compositeDisposable
     * first cancels the refresh.
     */
    fun delayGetPendingTrip(delaySeconds: Long) {
        class DelayGetPendingTripObserver : DisposableObserver<Long>() {
            override fun onComplete() {
            }

            override fun onNext(t: Long) {
                getTheCurrentPendingTrip(true)
            }

            override fun onError(e: Throwable) {
            }
        }

        val disposable = Observable.timer(delaySeconds, TimeUnit.SECONDS)
            .subscribeOn(io())
            .subscribeWith(DelayGetPendingTripObserver())
        compositeDisposable.add(disposable)
    }

    /**
     * onNext forwards response.data straight to onSuccess, so a null payload still reaches all
     * three show steps. In that case the banner is dismissed and null is passed to
     * savePendingOrderId.
     */
    fun getTheCurrentPendingTrip(autoRefresh: Boolean = false) {
        class PendingTripObserver(baseView: BaseView) : NeuronObserver<PendingTrip>(baseView) {
            override fun onNext(response: NeuronResponse<PendingTrip>) {
                onSuccess(response.data)
            }

            override fun onSuccess(data: PendingTrip?) {
                // Runs first because it overwrites App.pendingTrip, which the trip actions read
                // afterwards.
                showCurrentPendingTrip(data, autoRefresh)
                showPendingOrder(data)
                showTripAlertBanner(data)
                SharedPreferenceMgr.getInstance().savePendingOrderId(data?.orderId)
            }
        }

        val disposable = RetrofitMgr.getInstance().neuronApi
            .getTheCurrentPendingTripForMobileApp()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(PendingTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Only status "ORDER" with a non-null orderId shows the pending order. A TRIP status is
     * handled by showCurrentPendingTrip.
     */
    private fun showPendingOrder(data: PendingTrip?) {
        val orderId = data?.orderId
        if (data?.status == "ORDER" && orderId != null) {
            homeView.showPendingOrder(orderId)
        }
    }

    /**
     * Always overwrites App.pendingTrip, with null when no trip came back, so a trip ended
     * elsewhere leaves the global state. The view is updated only for status "TRIP" with a trip,
     * after engineOff is restored from preferences so the lock button matches the persisted state.
     */
    private fun showCurrentPendingTrip(data: PendingTrip?, autoRefresh: Boolean = false) {
        App.getInstance()?.pendingTrip = data?.trip
        if (data?.status == "TRIP" && data.trip != null) {
            engineOff = SharedPreferenceMgr.getInstance().engineOff
            homeView.showCurrentPendingTrip(data, autoRefresh)
        }
    }

    private fun showTripAlertBanner(data: PendingTrip?) {
        val autoEndAlert = data?.autoEndAlert
        if (autoEndAlert != null) {
            homeView.showTripAlertBanner(autoEndAlert)
        } else {
            homeView.dismissTripAlertBanner()
        }
    }

    /**
     * Resets the global trip and this presenter's end-trip state. engineOff is left unchanged.
     */
    fun clearPendingTripOrder() {
        App.getInstance()?.clearCurrentTrip()
        scooterImageId = null
        returnStationId = null
        currentOrder = null
    }

    /**
     * Keeps the in-memory flag and its persisted copy in step; showCurrentPendingTrip reads the
     * persisted copy back.
     */
    private fun saveEngineStatus(engineOff: Boolean) {
        this.engineOff = engineOff
        SharedPreferenceMgr.getInstance().saveEngineOff(engineOff)
    }

    /**
     * A new trip starts with the engine on, the fee unconfirmed, and no return station or photo.
     */
    fun saveTripStarted(trip: Trip) {
        saveEngineStatus(false)
        App.getInstance()?.pendingTrip = trip
        App.getInstance()?.isConvenienceFeeConfirmed = false
        returnStationId = null
        scooterImageId = null
    }

    /**
     * Reached after a server-side success in suspendTheTrip or resumeTheTrip, and from the
     * Bluetooth callback. Both paths then call the Bluetooth suspend or resume endpoint, which
     * refreshes the pending trip on true. The Leanplum event "trip_temp_locked" or "trip_resumed"
     * carries trip_id, which is null when no trip is loaded.
     */
    fun onEngineOperationSucceed(engineOff: Boolean) {
        if (engineOff) {
            suspendTheExistingTripWithBluetooth()
        } else {
            resumeTheExistingTripWithBluetooth()
        }

        // engineOff = true means the engine has been turned off and the scooter has been locked.
        // engineOff = false means the engine has been turned on and the scooter has been unlocked.
        saveEngineStatus(engineOff)
        homeView.updateScooterStateBtnText(engineOff)
        val tripId = App.getInstance()?.pendingTrip?.id
        val leanplumParams = HashMap<String, Any?>()
        leanplumParams["trip_id"] = tripId
        val action = if (engineOff) "trip_temp_locked" else "trip_resumed"
        AnalyticsMgr.getInstance().trackLeanplumEvent(action, leanplumParams)
    }

    /**
     * Returns without showing loading when no trip is loaded. A true reply from the server applies
     * the locked state directly. False or null tries a Bluetooth ENGINE_OFF command with the
     * shared callback.
     */
    fun suspendTheTrip() {
        val tripId = App.getInstance()?.pendingTrip?.id ?: return
        homeView.startLoading()
        class SuspendTripObserver(baseView: BaseView) : NeuronObserver<Boolean>(baseView) {
            override fun onSuccess(data: Boolean?) {
                if (data == true) {
                    onEngineOperationSucceed(true)
                } else {
                    checkAndSendBtCommand(BluetoothCommand.ENGINE_OFF, callback)
                }
            }

            // Replaces the error-response handling with a failure toast.
            override fun onErrorResponse(errorResponse: ErrorResponse) {
                homeView.showToast(R.string.msg_operation_failed)
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .suspendTheExistingTrip(tripId)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(SuspendTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * The trip id may be null and is sent as is. Only a true reply refreshes the pending trip,
     * which re-renders the view.
     */
    private fun resumeTheExistingTripWithBluetooth() {
        val tripId = App.getInstance()?.pendingTrip?.id
        class ResumeBluetoothTripObserver(baseView: BaseView) : NeuronObserver<Boolean>(baseView) {
            override fun onSuccess(data: Boolean?) {
                if (data == true) {
                    getTheCurrentPendingTrip()
                }
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .resumeTheExistingTripWithBluetooth(tripId)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(ResumeBluetoothTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Mirrors resumeTheExistingTripWithBluetooth for the locked state.
     */
    private fun suspendTheExistingTripWithBluetooth() {
        val tripId = App.getInstance()?.pendingTrip?.id
        class SuspendBluetoothTripObserver(baseView: BaseView) : NeuronObserver<Boolean>(baseView) {
            override fun onSuccess(data: Boolean?) {
                if (data == true) {
                    getTheCurrentPendingTrip()
                }
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .suspendTheExistingTripWithBluetooth(tripId)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(SuspendBluetoothTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Mirrors suspendTheTrip. True unlocks via onEngineOperationSucceed(false); otherwise a
     * Bluetooth ENGINE_ON command is tried.
     */
    fun resumeTheTrip() {
        val tripId = App.getInstance()?.pendingTrip?.id ?: return
        homeView.startLoading()
        class ResumeTripObserver(baseView: BaseView) : NeuronObserver<Boolean>(baseView) {
            override fun onSuccess(data: Boolean?) {
                if (data == true) {
                    onEngineOperationSucceed(false)
                } else {
                    checkAndSendBtCommand(BluetoothCommand.ENGINE_ON, callback)
                }
            }

            // Overrides onError without calling super, so the base handling is replaced by
            // stopping loading and showing a failure toast.
            override fun onError(e: Throwable) {
                homeView.stopLoading()
                homeView.showToast(R.string.msg_operation_failed)
            }

            override fun onErrorResponse(errorResponse: ErrorResponse) {
                homeView.showToast(R.string.msg_operation_failed)
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .resumeTheExistingTrip(tripId)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(ResumeTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Without a loaded trip, it stops loading and re-enables the end button. Otherwise it
     * remembers the station, resets fee confirmation in App, and asks the server with the fee
     * unconfirmed and no photo.
     */
    fun checkEndTripStation(stationId: Long?) {
        val tripId = App.getInstance()?.pendingTrip?.id
        if (tripId == null) {
            view.stopLoading()
            homeView.enableEndTripBtn()
            return
        }
        returnStationId = stationId
        App.getInstance()?.isConvenienceFeeConfirmed = false
        val request = EndingTripRequest(
            returnStationId = stationId,
            isConvenienceFeeConfirmed = false,
            scooterImageId = null
        )
        class CheckEndTripObserver(baseView: BaseView) : NeuronObserver<Boolean>(baseView) {
            override fun onSuccess(data: Boolean?) {
                homeView.enableEndTripBtn()
                // true: a photo of the parked scooter is needed before ending the trip
                if (data == true) {
                    // showConfirmFeePage gets false on this path. finishTheCurrentTrip passes true
                    // after its own null result.
                    homeView.showEndTripTakePhotoView()
                } else {
                    homeView.showConfirmFeePage(false)
                }
            }

            // Calls super first so the base error handling still runs, then re-enables the end
            // button so the user can retry.
            override fun onError(e: Throwable) {
                super.onError(e)
                homeView.enableEndTripBtn()
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .checkTripEndStation(tripId, request)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(CheckEndTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Builds the request from earlier state: the station from checkEndTripStation, the fee flag
     * from App, and the stored image id. A null order means the trip is not finished. While the
     * fee is unconfirmed, the fee page opens with true. Once App's flag is true, a null result
     * only re-enables the button.
     */
    fun finishTheCurrentTrip() {
        val tripId = App.getInstance()?.pendingTrip?.id ?: return
        val isConvenienceFeeConfirmed = App.getInstance()?.isConvenienceFeeConfirmed ?: false
        val request = EndingTripRequest(
            returnStationId = returnStationId,
            isConvenienceFeeConfirmed = isConvenienceFeeConfirmed,
            scooterImageId = scooterImageId
        )

        view.startLoading()
        class FinishTripObserver(baseView: BaseView) : NeuronObserver<Order>(baseView) {
            override fun onSuccess(data: Order?) {
                if (data == null) {
                    homeView.enableEndTripBtn()
                    if (!isConvenienceFeeConfirmed) {
                        homeView.showConfirmFeePage(true)
                    }
                    return
                }
                // A successful server lock ends the flow. Otherwise the presenter decides between
                // a Bluetooth lock and a reminder.
                if (data.trip?.isLockSucceed == true) {
                    homeView.tripFinishedSuccessful(data)
                } else {
                    val btMac = SharedPreferenceMgr.getInstance().bluetoothMac
                    val password = AesDecoder.decrypt(SharedPreferenceMgr.getInstance().bluetoothPassword)
                    // If the scooter can not be locked automatically,
                    // maybe we can require the rental to lock the scooter manually.
                    if (btMac.isNotEmpty() && password != null && password.isNotEmpty()) {
                        currentOrder = data
                        homeView.requestBluetoothLockFinish()
                    } else {
                        // No Bluetooth credentials to lock the scooter with
                        homeView.showScooterNotLockedReminder(data)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                homeView.enableEndTripBtn()
            }

            // Shows the server's detailed message and records the failure in both analytics
            // channels; the end button is not re-enabled here.
            override fun onErrorResponse(errorResponse: ErrorResponse) {
                homeView.showToast(errorResponse.detailed)
                view.logErrorEvent("neuron_end_trip_failed", errorResponse)
                AnalyticsMgr.getInstance().trackGAEvent("result_end_trip_failed", null)
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .finishTheExistingTrip(tripId, request)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(FinishTripObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Handles user, version and referCode independently, so any missing part is skipped without
     * affecting the others.
     */
    fun loadMobileMe() {
        class MobileMeObserver(baseView: BaseView) : NeuronObserver<MobileMe>(baseView) {
            override fun onSuccess(data: MobileMe?) {
                data?.user?.let {
                    SharedPreferenceMgr.getInstance().saveUser(it)
                    homeView.showUserProfile(it)
                }
                data?.version?.let { view.appUpdateAvailable(it) }
                data?.referCode?.let { SharedPreferenceMgr.getInstance().setReferCode(it) }
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .getMobileMe()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(MobileMeObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * A null user gives a generic error toast instead of clearing the stored user.
     */
    fun loadMyProfile() {
        class MyProfileObserver(baseView: BaseView) : NeuronObserver<User>(baseView) {
            override fun onSuccess(data: User?) {
                if (data != null) {
                    SharedPreferenceMgr.getInstance().saveUser(data)
                    homeView.showUserProfile(data)
                } else {
                    homeView.showToast(R.string.msg_general_error)
                }
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .getMyProfile()
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(MyProfileObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Unsubscribes from every known messaging tag except the user's city and the country code,
     * then subscribes to those two. For example, with tags A, B, C, city B and country C, it
     * unsubscribes A and subscribes B and C. Without a stored user nothing happens. An exception
     * stops the loop wherever it occurs and is discarded.
     */
    fun updateUserTopics() {
        val user = SharedPreferenceMgr.getInstance().getUser() ?: return
        try {
            val city = user.city
            val countryCode = CountryMgr.getInstance().code
            val allTopics = CountryMgr.getInstance().getAllMessagingTags()
            for (topic in allTopics) {
                if (topic != city && topic != countryCode) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                }
            }
            city?.let { FirebaseMessaging.getInstance().subscribeToTopic(it) }
            FirebaseMessaging.getInstance().subscribeToTopic(countryCode)
        } catch (e: Exception) {
            // We do not handle the exception
        }
    }

    /**
     * The banner is dismissed only after the server accepts the read.
     */
    fun tripAlertRead(tripId: Long) {
        class TripAlertReadObserver(baseView: BaseView) : NeuronObserver<Boolean>(baseView) {
            override fun onSuccess(data: Boolean?) {
                homeView.dismissTripAlertBanner()
            }
        }
        val disposable = RetrofitMgr.getInstance().neuronApi
            .tripAlertRead(tripId)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribeWith(TripAlertReadObserver(view))
        compositeDisposable.add(disposable)
    }

    /**
     * Both the stored MAC and the password returned by AesDecoder.decrypt must be non-empty.
     * Otherwise a failure toast is shown and the listener is never invoked.
     */
    private fun checkAndSendBtCommand(command: BluetoothCommand, listener: BluetoothCommandListener) {
        val btMac = SharedPreferenceMgr.getInstance().bluetoothMac
        val password = AesDecoder.decrypt(SharedPreferenceMgr.getInstance().bluetoothPassword)
        if (btMac.isNotEmpty() && !password.isNullOrEmpty()) {
            homeView.sendBluetoothCommand(btMac, password, command, listener)
        } else {
            homeView.showToast(R.string.msg_operation_failed)
        }
    }

    /**
     * Sends one fix with the current trip id, or null outside a trip. Float speed and accuracy are
     * widened to Double, and fixedTime is Location.time in epoch milliseconds. There is no
     * observeOn and the result is ignored.
     */
    fun trackUserGps(location: Location) {
        val tripId = App.getInstance()?.pendingTrip?.id
        val request = UserGpsTrackRequest(
            latitude = location.latitude,
            longitude = location.longitude,
            fixedTime = location.time,
            speed = location.speed.toDouble(),
            accuracy = location.accuracy.toDouble(),
            tripId = tripId
        )
        val disposable = RetrofitMgr.getInstance().neuronApi
                .trackUserGps(request)
                .subscribeOn(io())
                .subscribeWith(SimpleObserver<Any>())
        compositeDisposable.add(disposable)
    }

    /**
     * Uses cycling directions while a trip is pending and walking directions otherwise. A null
     * endpoint, a failed call or an empty route list all give the view a null route.
     * hasPendingTrip is captured at call time and passed with every outcome.
     */
    fun calculateWalkingRoute(startPoint: Point?, endPoint: Point?) {
        val hasPendingTrip = App.getInstance()?.pendingTrip != null
        if (startPoint == null || endPoint == null) {
            homeView.showWalkingRoute(null, hasPendingTrip)
            return
        }
        val profile = if (hasPendingTrip) {
            DirectionsCriteria.PROFILE_CYCLING
        } else {
            DirectionsCriteria.PROFILE_WALKING
        }
        val client = MapboxDirections.builder()
                .origin(startPoint)
                .destination(endPoint)
                .overview(DirectionsCriteria.OVERVIEW_SIMPLIFIED)
                .profile(profile)
                .accessToken("YOUR_MAPBOX_ACCESS_TOKEN")
                .build()
        client.enqueueCall(object : Callback<DirectionsResponse> {
            override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                // Only the first route is shown; any others are discarded.
                val list = response.body()?.routes()
                if (list != null && list.size > 0) {
                    homeView.showWalkingRoute(response.body()?.routes()?.get(0), hasPendingTrip)
                } else {
                    homeView.showWalkingRoute(null, hasPendingTrip)
                }
            }

            override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
                homeView.showWalkingRoute(null, hasPendingTrip)
            }
        })
    }

    /**
     * Contract that the screen implements. The presenter calls it only on the main thread, except
     * where a path lacks observeOn. sendBluetoothCommand is expected to report back through the
     * given listener so loading can stop.
     */
    interface HomeView : BaseHomeView {
        fun showWalkingRoute(route: DirectionsRoute?, pendingTrip: Boolean)
        fun sendBluetoothCommand(btMac: String, password: String, command: BluetoothCommand, callback: BluetoothCommandListener?)
        fun showUserProfile(user: User)
        fun showCurrentPendingTrip(pendingTrip: PendingTrip, autoRefresh: Boolean = false)
        fun showPendingOrder(orderId: Long)
        fun showEndTripTakePhotoView()
        fun showConfirmFeePage(isPhotoUploaded: Boolean)
        fun requestBluetoothLockFinish()
        fun showScooterNotLockedReminder(order: Order)
        fun tripFinishedSuccessful(order: Order)
        fun enableEndTripBtn()
        fun updateScooterStateBtnText(engineOff: Boolean)
        fun showTripAlertBanner(autoEndAlert: AutoEndAlert? = null)
        fun dismissTripAlertBanner()
    }
}
