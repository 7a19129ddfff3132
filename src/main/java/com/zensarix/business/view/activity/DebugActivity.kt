/*
 * Builds a developer screen that shows build, location, user and screen details and lists labelled
 * features for testing. init first fills the info text, then loads the labels from a string array
 * resource, trims them and gives them to DebugFeatureAdapter. The adapter reports a tapped label
 * back through onFeatureClicked, which matches that text against features by position and opens
 * the linked activity or dialog. Several entries pass default-constructed Scooter or Trip objects,
 * or an Order parsed from embedded JSON, so those screens open without a live trip.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.view.fragment.DangerousDrivingDialog
import com.zensarix.business.view.fragment.TandemRiddingDialog
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.gson.Gson
import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Trip
import com.zensarix.business.ui.debug.CountryListActivity
import com.zensarix.business.ui.help.bad.parking.BadParkingActivity
import com.zensarix.business.ui.trip.parking.ParkingPhotoPreviewActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.trip.rating.TripRatingActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.view.adapter.DebugFeatureAdapter
import com.zensarix.business.view.fragment.UserGroupTripTermsDialog
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.AppState
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.adapter.FeatureClickListener
import com.zensarix.business.util.ActivityHelper

class DebugActivity : BaseActivity(), FeatureClickListener {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DebugActivity::class.java)
    }

    /**
     * Filled by ButterKnife view binding and read only in showDeviceInfo; reading it before
     * binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.basic_info)
    lateinit var basicInfo: TextView

    private var features = emptyList<String>()

    /**
     * Kept so that tapping the entry again while the dangerous-driving dialog is visible does not
     * open a second copy.
     */
    private var dangerDialog: DangerousDrivingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_debug
    }

    /**
     * The adapter is given this activity twice, once as its context and once as the
     * FeatureClickListener that receives taps.
     */
    private fun setupFeatureList() {
        val featureAdapter = DebugFeatureAdapter(this, this)
        var f: List<String> = resources.getStringArray(R.array.label_debug_feature_list).toList()
        // the flavor check is fixed to "pro" in this build, so only the first two entries are listed
        if ("pro" == "pro") {
            f = f.subList(0, 2)
        }
        // Kept so onFeatureClicked can map a tapped label back to its action by comparing text.
        features = f
        featureAdapter.setItems(f)
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        // checkNotNull throws IllegalStateException if the divider drawable cannot be resolved,
        // rather than passing null to setDrawable.
        dividerItemDecoration.setDrawable(checkNotNull(ContextCompat.getDrawable(this, R.drawable.bg_divider)))
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // Tells the RecyclerView that adapter content changes do not change its own size, which
        // avoids extra layout passes.
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = featureAdapter
    }

    /**
     * The city name and user id use safe calls, so a missing city or user shows as "null" in the
     * text instead of crashing.
     */
    private fun showDeviceInfo() {
        val metrics = resources.displayMetrics
        // getDimension returns the dimension in pixels as a float, so on a 320 dpi screen the dp_1
        // value reads 2.0.
        val scale = resources.getDimension(R.dimen.dp_1)
        "Build Time: 11 Jun 2022, 7:29AM, GMT+08:00\nVersions: 4.54.2/224\n\nCountry: ${AppSettings.getInstance().getCountry()}, city: ${AppState.getInstance().getCurrentCity()?.name}\n\nUserId: ${SharedPreferenceMgr.getInstance().getUser()?.id}\n\nScreen: ${metrics.widthPixels}/${metrics.heightPixels}, dpi = ${metrics.densityDpi}, 1dp = ${scale}px".also {
            basicInfo.text = it
        }
    }

    /**
     * Gson maps the JSON keys onto Order's fields by name, including the nested detail, trip and
     * scooter objects; the result is used only for the trip-rating entry.
     */
    private fun parseSampleOrder(): Order {
        val json =
            "{\"amount\":1.5,\"detail\":{\"adjustOff\":0.0,\"convenienceFee\":0.0,\"couponAmount\":0.5,\"creditAmount\":0.0,\"engineOffMinutes\":0,\"helmetReplacementFee\":0.0,\"id\":29730,\"passAmount\":0.0,\"scooterDiscount\":0.0,\"shortTrip\":false,\"tripCapOff\":0.0,\"tripFare\":2.0,\"tripMinutes\":1,\"unitFee\":2.0,\"userCoupon\":{\"balance\":0.5,\"expiredAt\":\"May 18, 2022 00:00:00\",\"id\":34517,\"name\":\"Parking Reward\",\"scope\":\"TRIP\",\"status\":\"USED\"},\"vip\":false,\"walletAmount\":1.5},\"id\":30382,\"payMethod\":\"WALLET\",\"payStatus\":\"COMPLETED\",\"refundAmount\":0.0,\"trip\":{\"amount\":0.0,\"autoEnd\":false,\"city\":\"WH\",\"endTime\":\"May 13, 2022 17:09:51\",\"forceEnd\":false,\"id\":29816,\"positions\":[],\"scooter\":{\"gps\":{\"helmetAttached\":false,\"protocol\":\"V2\",\"supportHALT\":false},\"id\":10022467,\"imei\":\"44448805\",\"latitude\":0.0,\"longitude\":0.0,\"qrCode\":\"44448805\",\"remainingBattery\":0.8,\"remainingRange\":0,\"status\":\"IN_STATION\",\"vehicleType\":\"SCOOTER\"},\"startTime\":\"May 13, 2022 17:09:45\",\"totalMileage\":0.0,\"transferRide\":true}}"
        return Gson().fromJson(json, Order::class.java)
    }

    private fun showDangerousDrivingDialog() {
        // The `!= true` check also treats a null isShowing as not showing, so a new dialog is
        // created whenever none is visible.
        if (dangerDialog == null || dangerDialog?.isShowing != true) {
            dangerDialog = DangerousDrivingDialog.newInstance().also {
                // newInstance returns a nullable value; if it is null, nothing is shown and
                // dangerDialog becomes null again.
                it?.show(
                    supportFragmentManager, "DangerousDrivingDialog"
                )
            }
        }
    }

    /**
     * No reference is kept here, so each tap shows another tandem-riding dialog even if one is
     * already open.
     */
    private fun showTandemRidingDialog() {
        TandemRiddingDialog.newInstance().also {
            it?.show(
                supportFragmentManager, "TandemRiddingDialog"
            )
        }
    }

    /**
     * The info text is filled before the list is built; both rely on views bound from
     * getLayoutId's layout.
     */
    override fun init() {
        showDeviceInfo()
        setupFeatureList()
    }

    /**
     * when tests the branches in order and evaluates each features[i] only after the earlier ones
     * fail, so if two labels are identical, the earlier entry's action runs.
     */
    override fun onFeatureClicked(text: String) {
        when (text) {
            features[0] -> {
                startActivity(CountryListActivity.createIntent(this))
            }
            features[1] -> {
                startActivity(CityListActivity.createIntent(this))
            }
            features[2] -> {
                startActivity(DrivingLicenseActivity.createIntent(this, false))
            }
            features[3] -> {
                startActivity(InsuranceIntroduceActivity.createIntent(this))
            }
            features[4] -> {
                UserGroupTripTermsDialog.newInstance()
                    .show(supportFragmentManager, "UserGroupTermsDialog")
            }
            features[5] -> {
                // The two callbacks write true and false to the persisted debug flag; which dialog
                // choice triggers each one is decided by ActivityHelper.
                ActivityHelper.showChoiceDialog(this, {
                    SharedPreferenceMgr.getInstance().setDebugEnabled(true)
                }, {
                    SharedPreferenceMgr.getInstance().setDebugEnabled(false)
                })
            }
            features[6] -> {
                startActivity(UnlockHelmetActivity.createIntent(this, Scooter()))
            }
            features[7] -> {
                startActivity(ReceivePushActivity.createIntent(this))
            }
            features[8] -> {
                startActivity(UserProtocolActivity.createIntent(this))
            }
            features[9] -> {
                startActivity(SnapToEndActivity.createIntent(this, Trip()))
            }
            features[10] -> {
                startActivity(ParkingPhotoPreviewActivity.createIntent(this, Trip().id, ""))
            }
            features[11] -> {
                startActivity(AttractionsActivity.createIntent(this))
            }
            features[12] -> {
                showDangerousDrivingDialog()
            }
            features[13] -> {
                showTandemRidingDialog()
            }
            features[14] -> {
                startActivity(ScootSafeActivity.createIntent(this))
            }
            features[15] -> {
                startActivity(EnterEvidenceFullNameActivity.createIntent(this))
            }
            features[16] -> {
                startActivity(PayPerRideActivity.createIntent(this))
            }
            features[17] -> {
                // Opens the pass-success screen with fixed literal arguments and whatever primary
                // card is currently stored in preferences.
                startActivity(
                    PurchasePassSuccessActivity.createIntent(
                        this,
                        9.9,
                        7,
                        false,
                        SharedPreferenceMgr.getInstance().getPrimaryCard()
                    )
                )
            }
            features[18] -> {
                startActivity(SubmitEvidenceSuccessActivity.createIntent(this))
            }
            features[19] -> {
                startActivity(BadParkingActivity.createIntent(this))
            }
            features[20] -> {
                // The rating screen receives a one-item list containing the parsed sample order,
                // along with the literal 5.
                startActivity(TripRatingActivity.createIntent(this, listOf(parseSampleOrder()), 5))
            }
        }
    }
}
