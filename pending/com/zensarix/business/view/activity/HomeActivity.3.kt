package com.zensarix.business.view.activity

import android.content.ServiceConnection
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.crm.CrmTracker
import com.zensarix.business.extension.appendImage
import com.zensarix.business.extension.launchFrom
import com.zensarix.business.extension.loadImage
import com.zensarix.business.model.Order
import com.zensarix.business.model.Position
import com.zensarix.business.model.Station
import com.zensarix.business.model.User
import com.zensarix.business.model.Vehicle
import com.zensarix.business.ui.account.profile.ProfileActivity
import com.zensarix.business.ui.education.RiderSafetyActivity
import com.zensarix.business.ui.notification.NotificationActivity
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.reward.ReferralActivity
import com.zensarix.business.ui.reward.RewardsActivity
import com.zensarix.business.ui.reward.RewardsViewModel
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.ui.trip.rating.ShortTripFeedbackDialog
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.util.MapHelper
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.util.toIntent
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.HomeMapComponent
import com.zensarix.business.view.fragment.ShareLiveLocationDialog
import com.zensarix.business.view.fragment.SidewalkRiddingDialog
import com.zensarix.business.view.fragment.TandemRiddingDialog
import com.zensarix.business.view.uikit.MapLeftControlListener
import com.zensarix.business.view.uikit.MapRightControlListener
import com.zensarix.business.view.uikit.NeuronActionBarListener
import com.zensarix.business.viewmodels.CountryViewModel
import com.zensarix.business.viewmodels.HomeViewModel
import com.zensarix.business.viewmodels.InTripViewModel
import com.zensarix.business.viewmodels.LocationInfoViewModel
import com.zensarix.business.viewmodels.UserMapViewModel
import com.zensarix.business.view.activity.HomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : BaseActivity6(), NeuronActionBarListener, MapLeftControlListener,
    MapRightControlListener, ServiceConnection {

    private var selectedStation: Station? = null
    private var busy: Boolean = false

    private val binding by lazy { HomeBinding.inflate(layoutInflater) }
    private val userMapViewModel: UserMapViewModel by viewModel<UserMapViewModel>()
    private val countryViewModel: CountryViewModel by viewModel<CountryViewModel>()
    private val homeViewModel: HomeViewModel by viewModel<HomeViewModel>()
    private val inTripViewModel: InTripViewModel by viewModel<InTripViewModel>()
    private val rewardsViewModel: RewardsViewModel by viewModel<RewardsViewModel>()
    private val locationInfoViewModel: LocationInfoViewModel by viewModel<LocationInfoViewModel>()

    // Set once the active reservation's vehicle has been put on the map
    private var hasPendingFlag: Boolean = false

    private lateinit var mapComponent: HomeMapComponent

    /**
     * Resolved on first use. BottomSheetBehavior.from throws if the layout has no bottom-sheet
     * behavior attached.
     */
    private val vehiclePanelSheet: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(binding.vehiclePanelLayout)
    }

    private val vehicleFilterSheet: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(binding.vehicleFilterLayout)
    }

    private val stationSheet: BottomSheetBehavior<LinearLayoutCompat> by lazy {
        BottomSheetBehavior.from(binding.stationLayout)
    }

    private fun showShareLiveLocationDialog() {
        val dialog = ShareLiveLocationDialog.newInstance()
        dialog.setShareListener(ShareLocationListener(this))
        dialog.setStopListener {
            HomeDialogManager.instance.showStopLiveLocationDialog(this, StopLiveLocationListener(this))
        }
        dialog.show(supportFragmentManager, "LivingLocationBottomDialog")
    }

    private var orders: List<Order>? = null

    /**
     * Example: "Ann" with vip = true gives "Ann", a space, the VIP icon, a space and the arrow. A
     * non-VIP user gets only the name, a space and the arrow.
     */
    private fun buildUserNameText(user: User): SpannedString {
        val sb = SpannableStringBuilder()
        sb.append(user.displayName)
        if (user.vip == true) {
            sb.append(" ")
            sb.appendImage(baseContext, com.hhyu.neuron.R.drawable.ic_vip, 2)
        }
        sb.append(" ")
        sb.appendImage(baseContext, com.hhyu.neuron.R.drawable.arrow_right, 2)
        return SpannedString(sb)
    }

    private fun openRewards() {
        clearCurrentSheets()
        startActivity(RewardsActivity.createIntent(this))
    }

    /**
     * Attached only to the sheet currently on screen. When the user hides it, the general map
     * layers come back.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, changeOffset: Float) {
        }

        override fun onStateChanged(sheet: View, state: Int) {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                showUserMapData()
                showVehicles()
            }
        }
    }

    private var helper: MapHelper? = null

    private fun showLoading() {
        binding.loadingView.setValue(true)
    }

    private fun openFeedback() {
        clearCurrentSheets()
        startActivity(com.zensarix.business.ui.feedback.FeedbackActivity.createIntent(this))
    }

    private var sidewalkDialog: SidewalkRiddingDialog? = null

    private fun showSidewalkRiddingDialog() {
        // Guards against stacking a second copy when this is called repeatedly.
        if (sidewalkDialog != null && sidewalkDialog!!.isShowing && sidewalkDialog!!.isAdded) {
            return  // already showing
        }

        sidewalkDialog = SidewalkRiddingDialog.newInstance()
        sidewalkDialog?.show(supportFragmentManager, "SidewalkRiddingDialog")
    }

    private fun openInsurancePage() {
        // A null or empty insurance URL leaves the screen unchanged.
        val url = CityConfigMgr.instance.citySetting.rideInsurance?.takeIf { it.isNotEmpty() }
        if (url != null) {
            val title = getString(com.hhyu.neuron.R.string.label_insurance)
            startActivity(
                WebViewActivity.buildIntent(
                    this,
                    title,
                    url,
                    "state_insurance_introduce_webview_screen"
                )
            )
        }
    }

    private fun showStation(station: Station, rawPosition: Position? = null, animate: Boolean = false) {
        hideTripPanels()
        // Callbacks are detached before the other sheets are hidden. Otherwise their STATE_HIDDEN
        // change would redraw map data and vehicles over the station being shown.
        vehiclePanelSheet.removeBottomSheetCallback(bottomSheetCallback)
        vehiclePanelSheet.state = BottomSheetBehavior.STATE_HIDDEN
        vehicleFilterSheet.removeBottomSheetCallback(bottomSheetCallback)
        vehicleFilterSheet.state = BottomSheetBehavior.STATE_HIDDEN
        stationSheet.addBottomSheetCallback(bottomSheetCallback)
        stationSheet.state = BottomSheetBehavior.STATE_EXPANDED
        binding.stationView.setStation(station)
        requestDirectionsToStation(station, rawPosition, animate)
    }

    private fun openNotifications() {
        clearCurrentSheets()
        viewModel.markNotificationsRead()
        startActivity(NotificationActivity.createIntent(this))
    }

    private fun openPayPerRide() {
        AnalyticsTracker2.instance.track("Ride Map CampaignSticker Clicked")
        val url = PayPerRideActivity.createIntent(this)
        startActivity(url)
    }

    private fun showUserMapData() {
        mapComponent.showMapData(UserMapDataHelper.instance.getMapData())
    }

    private fun openPaymentPage() {
        clearCurrentSheets()
        launchIntentForResult(com.zensarix.business.ui.payment.PaymentActivity.createIntent(this)) { result ->
            if (result.resultCode == RESULT_OK) {
                logger.d("card list updated")
                viewModel.refreshCards()
            }
        }
    }

    private fun handleDeepLink(link: NeuronDeepLink?) {
        // A null link, or one that maps to no intent, does nothing.
        val intent = link?.toIntent(this)
        intent?.let { it.launchFrom(this) }
    }

    private fun openPrivacyPolicy() {
        clearCurrentSheets()
        val title = getString(com.hhyu.neuron.R.string.label_privacy_policy)
        val url = HelpLinkProvider.instance.getPrivacyPolicyUrl()
        startActivity(
            WebViewActivity.buildIntent(
                this, title, url, "neuron_privacy_policy"
            )
        )
    }

    private fun showTandemRiddingDialog() {
        val dialog = TandemRiddingDialog.newInstance()
        dialog.show(supportFragmentManager, "TandemRiddingDialog")
    }

    private fun openProfile() {
        clearCurrentSheets()
        startActivity(ProfileActivity.createIntent(this))
    }

    private fun openTripHistoryOrReceipt() {
        // A null or empty order list opens nothing.
        val orderList = orders?.takeIf { !it.isNullOrEmpty() } ?: return
        // Several orders go to the history list. A single order opens either short-trip feedback
        // or its receipt.
        if (orderList.size > 1) {
            TripHistoryActivity.createIntent(this).launchFrom(this)
        } else {
            val order = orderList.firstOrNull() ?: return
            if (order.shortTrip) {
                val dialog =
                    ShortTripFeedbackDialog.newInstance(order.trip?.id ?: 0L)
                dialog.show(supportFragmentManager, "ShortTripFeedbackDialog")
            } else {
                TripReceiptActivity.createIntent(
                    this,
                    orderList.last().id,
                    true
                ).launchFrom(this)
            }
        }
    }

    private fun showScooterPrompt() {
        // No location prompt is fetched while busy or during an active trip.
        if (!busy && !TripHelper.instance.hasActiveTrip()) {
            locationInfoViewModel.fetchLocationInfo("SCOOTER")
        }
    }

    private fun openReferral() {
        clearCurrentSheets()
        startActivity(ReferralActivity.createIntent(this))
    }

    private fun refreshMapState() {
        // The reservation is cleared before redrawing, so showVehicles works from the updated
        // reservation state.
        clearReservation()
        showUserMapData()
        showVehicles()
    }

    /**
     * Start the in-app age verification Activity for result.
     * On success the user state is refreshed and [callback] is run.
     */
    private fun startAgeVerification(forceReVerify: Boolean = false, callback: () -> Unit = {}) {
        launchIntentForResult(AgeVerificationActivity.createIntent(this, forceReVerify)) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.refreshUser()
                callback()
            }
        }
    }

    private fun updateUserInfo(user: User) {
        val name = user.displayName
        // The avatar is only loaded when a name exists. An unnamed user keeps whatever avatar the
        // view already shows.
        if (name.isNullOrEmpty()) {
            binding.userName.setText(com.hhyu.neuron.R.string.label_info_unknown)
        } else {
            binding.userName.setText(buildUserNameText(user))
            binding.userAvatar.loadImage(user.avatar)
        }

        val userId = user.id
        // Trackers keep their previous user id when this user has none.
        if (userId != null) {
            val userIdStr = userId.toString()
            CrmTracker.instance.setUserId(userIdStr)
            AnalyticsTracker2.instance.setUserId(userIdStr)
        }

        // This runs for every user update, named or not.
        checkAgeVerification()
    }

    private fun openRiderSafety() {
        clearCurrentSheets()
        startActivity(RiderSafetyActivity.createIntent(this))
    }

    private fun showVehiclePanel(vehicle: Vehicle) {
        trackVehicleEvent("Trip Map VehiclePanel Viewed", vehicle)
        hideTripPanels()
        // Same order as in showStation. The other sheets are hidden without the callback, and only
        // the sheet being expanded listens for its own hide.
        vehicleFilterSheet.removeBottomSheetCallback(bottomSheetCallback)
        vehicleFilterSheet.state = BottomSheetBehavior.STATE_HIDDEN
        stationSheet.removeBottomSheetCallback(bottomSheetCallback)
        stationSheet.state = BottomSheetBehavior.STATE_HIDDEN
        // The vehicle is bound before the sheet expands, so the panel never opens with stale
        // content.
        binding.vehicleView.setVehicle(vehicle)
        vehiclePanelSheet.addBottomSheetCallback(bottomSheetCallback)
        vehiclePanelSheet.state = BottomSheetBehavior.STATE_EXPANDED
        requestDirectionsToVehicle(vehicle)
        val reservation = userViewModel.currentReservation()
        showVehicleReservation(reservation)
    }

    private val walletCash: Double
        get() {
            val user = userViewModel.currentUser()
            // A missing user, wallet or cash value reads as 0.0.
            return user?.wallet?.cash ?: 0.0
        }

    private fun handleRideAction() {
        clearCurrentSheets()
        openScootSafeAcademy()
    }

    private fun openPass(source: String?) {
        clearCurrentSheets()
        startActivity(PassActivity.createIntent(this, source = source))
    }

    private fun openTermsOfService() {
        clearCurrentSheets()
        val title = getString(com.hhyu.neuron.R.string.terms_of_service)
        val url = HelpLinkProvider.instance.getTermsOfServiceUrl()
        startActivity(
            WebViewActivity.buildIntent(
                this, title, url, "terms_condition_screen"
            )
        )
    }

    private fun showVehicles() {
        mapComponent.showVehicles(UserMapDataHelper.instance.getVehicles())
        // Only an active reservation counts. An inactive or missing one clears any
        // reserved-vehicle marker instead.
        val reservation = userViewModel.currentReservation().takeIf { it?.isActive == true }
        if (reservation == null) {
            mapComponent.clearReservedVehicle()
            return
        }
        // The reserved vehicle is drawn and selected at most once while this flag is set. Other
        // calls still refresh the plain vehicle layer and return here.
        if (hasPendingFlag) {
            return
        }
        // The flag is set before the vehicle null check. A reservation without a vehicle also
        // marks this step as done.
        hasPendingFlag = true
        val vehicle = reservation.vehicle ?: return

        // Selection runs in the completion block so the marker exists before it is selected.
        mapComponent.showReservedVehicle(vehicle) {
            mapComponent.selectVehicle(vehicle)
        }
    }
}
