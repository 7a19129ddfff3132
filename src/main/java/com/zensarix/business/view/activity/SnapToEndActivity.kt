/*
 * Runs the end-of-trip photo screen: it reads trips and orders from its Intent, may first show a
 * parking education dialog, then asks for camera permission and shows the back camera with a photo
 * banner. onCameraPermissionResult passes View.GONE or View.VISIBLE into updateBannerState, which
 * switches between the camera controls and a placeholder. A captured photo arrives through
 * onPhotoCaptured and goes to showPreview, which saves it under a trip id. Taking a photo,
 * skipping, or leaving the screen through onStop all end in finishAndRate, which opens the rating
 * screen when orders were passed and then finishes.
 */
package com.zensarix.business.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.model.User
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.view.fragment.CAParkingEducationDialog
import com.zensarix.business.view.fragment.UserParkingEducationDialog
import com.zensarix.business.analytics.AnalyticsTracker2
import kotlinx.android.synthetic.main.activity_snap_to_end.*
import com.zensarix.business.util.PermissionChecker
import com.zensarix.business.extension.toArrayList
import java.io.File
import com.zensarix.business.util.AppFlags
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.SessionManager
import com.zensarix.business.view.component.CameraFace

class SnapToEndActivity : BaseTakingPhotoActivity() {
    /**
     * True when any trip in the list has a groupId, or the single trip has one. It is lazy, so it
     * is worked out once from the Intent extras on first use.
     */
    private val isGroupTrip: Boolean by lazy {
        tripList?.firstOrNull { it.groupId != null } != null ||
                trip?.groupId != null
    }
    /**
     * The three extras below are read lazily under the keys newIntent writes. Each is null when
     * newIntent was given null for it.
     */
    private val tripList: ArrayList<Trip>? by lazy {
        intent.getParcelableArrayListExtra<Trip>(PARAM_TRIP_LIST)
    }

    private val trip: Trip? by lazy {
        intent.getParcelableExtra<Trip>(PARAM_TRIP)
    }

    private val orderList: ArrayList<Order>? by lazy {
        intent.getParcelableArrayListExtra<Order>(PARAM_ORDER_LIST)
    }

    @BindView(R.id.root_snap_to_end_view)
    lateinit var rootSnapToEndView: View

    @BindView(R.id.banner_take_scooter_photo)
    lateinit var takeScooterPhotoBanner: View

    @BindView(R.id.btn_snap_photo)
    lateinit var btnSnapPhoto: View

    @BindView(R.id.btn_skip_snap)
    lateinit var btnSkipSnap: View

    @BindView(R.id.btn_flash)
    lateinit var btnFlash: ImageView

    @BindView(R.id.btn_how_to_park)
    lateinit var btnHowToPark: TextView

    @BindView(R.id.tv_snap_to_end_msg_part1)
    lateinit var txSnapToEndMsgPart1: TextView

    @BindView(R.id.tv_snap_to_end_msg_part2)
    lateinit var txSnapToEndMsgPart2: TextView

    @BindView(R.id.iv_preview)
    lateinit var ivPreview: ImageView

    /**
     * Kept so that repeated calls reuse one dialog instead of creating another.
     */
    private var parkingEducationDialog: CAParkingEducationDialog? = null

    private val mPhotoSaver = TripPhotoSaver()
    protected override fun getLayoutResId(): Int = R.layout.activity_snap_to_end

    override fun getScreenName() = "snap_to_end_screen"

    /**
     * Hides every camera control first, so only the captured image is left visible.
     */
    private fun showPreview(path: File?) {
        getPreviewView().visibility = View.GONE
        takeScooterPhotoBanner.visibility = View.GONE
        btnSkipSnap.visibility = View.INVISIBLE
        btnSnapPhoto.visibility = View.GONE
        btnHowToPark.visibility = View.GONE
        btnFlash.visibility = View.GONE

        // With a null path nothing is shown or saved, but the screen still finishes.
        path?.let {
            Glide.with(this).load(path).into(ivPreview)
            // The single trip wins; the first trip of the list is only used when there is no single trip.
            val id = trip.let { singleTrip -> if (singleTrip != null) singleTrip.id else tripList?.firstOrNull()?.id }
            id?.let {
                // The photo is saved only when a trip id was found. Example: with no single trip
                // and an empty trip list, id is null and no save happens.
                mPhotoSaver.saveTripPhoto(path.absolutePath, it.toLong())
            }
        }
        // Runs right after the save request, so the screen closes whether or not a photo was
        // saved.
        finishAndRate()
    }

    private fun shouldShowEducation(): Boolean {
        val userBehaviourData = UserBehaviourStore.userHolder.userBehaviourData
        // Already read at least once in the current month.
        if (userBehaviourData != null &&
            userBehaviourData.readYearMonth == DateFormatter.getCurrentYearMonth() &&
            userBehaviourData.readCount >= 1
        ) {
            return false
        }
        // Only the first trip of the list is checked for a scooter trip, alongside the single
        // trip.
        return tripList?.firstOrNull()?.isScooterTrip() == true ||
                trip?.isScooterTrip() == true
    }

    private fun showCaParkingEducation() {
        if (parkingEducationDialog == null) {
            parkingEducationDialog = CAParkingEducationDialog.newInstance()
        }
        // The callback is set again on each call. Dismissing shows the preview and asks for the
        // camera, which is the only point where a Canadian city's first launch requests
        // permission.
        parkingEducationDialog?.setDismissCallback {
            getPreviewView().visibility = View.VISIBLE
            requestCameraPermission()
        }
        // Skips show() while the dialog is already added, so repeated taps do not add the same
        // fragment twice.
        if (parkingEducationDialog?.isAdded == false) {
            parkingEducationDialog?.show(supportFragmentManager, "CAParkingEducationDialog")
        }
    }

    private fun showUserEducation() {
        // A new dialog is made on each call. Its dismiss action resumes the camera flow that init
        // paused.
        val userParkingEducation = UserParkingEducationDialog.newInstance()
        userParkingEducation.setDismissAction {
            getPreviewView().visibility = View.VISIBLE
            requestCameraPermission()
        }
        userParkingEducation.show(supportFragmentManager, "userParkingEducationDialog")
    }

    /**
     * Canadian cities always get their own parking dialog first, before the monthly read check
     * is made.
     */
    protected override fun init() {
        super.init()
        // INVISIBLE hides the skip button but keeps its layout space, while VISIBLE lets the user
        // leave without a photo.
        btnSkipSnap.visibility = if (AppFlags.mustTakePhoto) View.INVISIBLE else View.VISIBLE
        if (SessionManager.businessAppSettings.isCanadianCity) {
            showCaParkingEducation()
            // Returning here means requestCameraPermission waits for the CA dialog's dismiss
            // callback.
            return
        }
        if (shouldShowEducation()) {
            // While the education dialog is up, the camera preview is hidden behind a black
            // background.
            getPreviewView().visibility = View.GONE
            rootSnapToEndView.background = ContextCompat.getDrawable(this, R.color.colorBlack)
            showUserEducation()
        } else {
            requestCameraPermission()
        }
    }

    protected fun resetViews() {
        btnHowToPark.visibility = View.GONE
        btnSkipSnap.visibility = View.GONE
        btnSnapPhoto.visibility = View.GONE
        btnFlash.visibility = View.GONE
    }

    /**
     * The state is a View visibility value: 0 (VISIBLE) means no camera permission, so the
     * placeholder shows, and 8 (GONE) means permission was granted, so the controls show. Any
     * other value changes only the skip button.
     */
    protected fun updateBannerState(state: Int) {
        when (state) {
            0 -> {
                llCameraPlaceholder.visibility = View.VISIBLE
                rootSnapToEndView.setBackgroundColor(resources.getColor(R.color.colorBlack))
                takeScooterPhotoBanner.visibility = View.GONE
                btnSnapPhoto.visibility = View.GONE
                btnFlash.visibility = View.GONE
                btnHowToPark.visibility = View.GONE
            }
            8 -> {
                // Group trips use the plural wording in both banner lines. Canadian single trips
                // get the "tap for detail" text instead.
                if (isGroupTrip) {
                    txSnapToEndMsgPart2.text = getString(R.string.label_snap_to_end_banner_msg_part2, getString(R.string.label_snap_to_end_group_trip))
                } else {
                    txSnapToEndMsgPart2.text =
                            if (SessionManager.businessAppSettings.isCanadianCity)
                                getString(R.string.label_tap_for_detail) else
                                getString(R.string.label_snap_to_end_banner_msg_part2, getString(R.string.label_snap_to_end_single_trip))
                }

                llCameraPlaceholder.visibility = View.GONE
                txSnapToEndMsgPart1.text = if (isGroupTrip) {
                    getString(R.string.label_snap_to_end_banner_msg_part1, getString(R.string.label_these_vehicles))
                } else {
                    getString(R.string.label_snap_to_end_banner_msg_part1, getString(R.string.label_this_vehicle))
                }
                takeScooterPhotoBanner.visibility = View.VISIBLE
                btnSnapPhoto.visibility = View.VISIBLE
                btnFlash.visibility = View.VISIBLE
                // The how-to-park button is hidden for e-bike trips, checking the first listed
                // trip and the single trip.
                btnHowToPark.visibility = if (tripList?.firstOrNull()?.isEBikeTrip() == true ||
                    trip?.isEBikeTrip() == true)
                    View.GONE else View.VISIBLE
                // Only these two cities pick an image. Other Canadian cities keep the image the
                // layout already has.
                when {
                    User.isYowCity() -> ivCAParkImage.setImageResource(R.mipmap.icon_parking_requirements)
                    User.isYYCCity() -> ivCAParkImage.setImageResource(R.mipmap.icon_parking_requirements_yyc)
                }
                ivCAParkImage.visibility = if (SessionManager.businessAppSettings.isCanadianCity)
                    View.VISIBLE else View.GONE
            }
        }

        // Runs after either branch, so the mustTakePhoto rule on the skip button holds for every
        // state.
        btnSkipSnap.visibility = if (AppFlags.mustTakePhoto) View.INVISIBLE else View.VISIBLE
    }

    override fun getCameraFace(): CameraFace {
        return CameraFace.BACK
    }

    override fun getPreviewView(): PreviewView = findViewById(R.id.camera_preview)

    /** Without camera access the placeholder shows in place of the camera controls. */
    override fun onCameraPermissionResult(hasPermission: Boolean) {
        updateBannerState(if (hasPermission) View.GONE else View.VISIBLE)
    }

    private fun finishAndRate() {
        orderList?.let {
            // The rating screen opens only when an order list was passed in. The 5 is passed
            // through unchanged.
            startActivity(TripRatingActivity.createIntent(this, it, 5))
        }
        finish()
    }

    override fun onPhotoCaptured(path: File) {
        showPreview(path)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen without finishing, such as going to the background, still ends the
        // flow and opens rating.
        if (!isFinishing) {
            finishAndRate()
        }
    }

    @OnClick(R.id.btn_flash)
    fun onFlashClicked() {
        cameraViewComponent.toggleTorch(btnFlash)
    }

    @OnClick(R.id.btn_snap_photo)
    fun onSnapPhotoClicked() {
        // The photo is taken only with camera permission. Its result comes back through
        // onPhotoCaptured.
        if (PermissionChecker.isGranted(Manifest.permission.CAMERA)) {
            cameraViewComponent.takePhoto()
        }
        // Both analytics events are logged on every tap, even when no photo is taken.
        AnalyticsTracker2.logEvent("Trip SnapToEnd SnapPhoto Clicked", snapShot = trip, trips = tripList)
        AnalyticsTracker2.instance.trackEvent("click_snap_to_end")
    }

    @OnClick(R.id.iv_close)
    fun onCloseBannerClicked() {
        AnalyticsTracker2.instance.trackEvent("click_snap_to_end_screen_x")
        AnalyticsTracker2.logEvent("Trip SnapToEnd Close Clicked")
        // Only the banner is hidden. The camera buttons stay visible.
        takeScooterPhotoBanner.visibility = View.GONE
    }

    @OnClick(R.id.btn_skip_snap)
    fun onSkipSnapClicked() {
        finishAndRate()
    }

    @OnClick(R.id.btn_how_to_park)
    fun onHowToParkClicked() {
        if (SessionManager.businessAppSettings.isCanadianCity) {
            showCaParkingEducation()
            // The banner is shown again alongside the CA dialog.
            takeScooterPhotoBanner.visibility = View.VISIBLE
        } else {
            // This dialog has no dismiss action, so closing it does not request the camera
            // permission again.
            val userParkingEducation = UserParkingEducationDialog.newInstance()
            userParkingEducation.show(supportFragmentManager, "UserParkingEducationDialog")
        }
    }

    // Back is swallowed while a photo is mandatory.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (AppFlags.mustTakePhoto) true else super.onKeyDown(keyCode, event)
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on each resume, including a return from a dialog or from the background.
        AnalyticsTracker2.logEvent("Trip SnapToEnd Viewed", snapShot = trip, trips = tripList)
    }

    @OnClick(R.id.ivCAParkImage)
    fun onCAParkingImageClicked() {
        showCaParkingEducation()
    }

    companion object {
        private const val PARAM_TRIP_LIST = "PARAM_TRIP_LIST"
        private const val PARAM_TRIP = "PARAM_TRIP"
        private const val PARAM_ORDER_LIST = "order_list"
        /**
         * The lists are turned into ArrayLists because the lazy fields read them back with
         * getParcelableArrayListExtra. Null lists are stored as null extras.
         */
        fun newIntent(context: Context, orderList: List<Order>?, singleTrip: Trip? = null, trips: List<Trip>? = null): Intent {
            return Intent(context, SnapToEndActivity::class.java).apply {
                putExtra(PARAM_TRIP_LIST, trips?.toArrayList())
                putExtra(PARAM_TRIP, singleTrip)
                putExtra(PARAM_ORDER_LIST, orderList?.toArrayList())
            }
        }
    }
}
