/*
 * Builds the "UI Test" debug menu as an ordered map from button label to action, for a base dialog
 * that consumes it. Each action either starts an activity through that screen's intent factory or
 * shows a dialog fragment on parentFragmentManager, always with fixed sample arguments rather than
 * live trip state. The actions call requireActivity() or requireContext() when they run, not when
 * the map is built, so the fragment must still be attached when an entry is tapped. Two entries
 * read real app data first and do nothing when it is missing. One entry only clears stored
 * preference data.
 */
package com.zensarix.business.ui.debug

import com.zensarix.business.model.Trip
import com.zensarix.business.ui.account.login.EmailExistingActivity
import com.zensarix.business.ui.arcore.GeospatialActivity
import com.zensarix.business.ui.debug.test.TestActivity
import com.zensarix.business.ui.education.HowToRideActivity
import com.zensarix.business.ui.education.KickstandActivity
import com.zensarix.business.ui.education.ZonesAndRidingRulesActivity
import com.zensarix.business.ui.imagepicker.ImageCaptureActivity
import com.zensarix.business.ui.permission.PreAuthorizationActivity
import com.zensarix.business.ui.reactiontest.ReactionTestActivity
import com.zensarix.business.ui.reactiontest.ReactionTestStartDialog
import com.zensarix.business.ui.survey.SurveyActivity
import com.zensarix.business.ui.trip.helmet.LockVehicleDialog
import com.zensarix.business.ui.trip.helmet.ReturnHelmetDialog
import com.zensarix.business.ui.trip.helmet.UnlockHelmetDialog
import com.zensarix.business.ui.trip.helmet.UnlockVehicleDialog
import com.zensarix.business.ui.trip.parking.ParkingPhotoActivity
import com.zensarix.business.ui.trip.parking.ParkingPhotoPreviewActivity
import com.zensarix.business.ui.trip.parking.ScanToParkActivity
import com.zensarix.business.ui.trip.parking.SnapToEndActivity
import com.zensarix.business.ui.trip.rating.ShortTripFeedbackDialog
import com.zensarix.business.ui.trip.rider.AddRiderActivity
import com.zensarix.business.ui.trip.rider.ManageRiderActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.ui.verification.driving.license.DrivingLicenseActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.activity.AttractionsActivity
import com.zensarix.business.view.activity.EnterEvidenceFullNameActivity
import com.zensarix.business.view.activity.InsuranceIntroduceActivity
import com.zensarix.business.view.activity.PayPerRideActivity
import com.zensarix.business.view.activity.PurchasePassSuccessActivity
import com.zensarix.business.view.activity.ReceivePushActivity
import com.zensarix.business.view.activity.ScootSafeActivity
import com.zensarix.business.view.activity.SubmitEvidenceSuccessActivity
import com.zensarix.business.view.activity.UkUseTrackActivity
import com.zensarix.business.view.activity.VerifyEmailActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.fragment.CityNotificationDialog
import com.zensarix.business.view.fragment.DangerousDrivingDialog
import com.zensarix.business.view.fragment.GroupRideDialog
import com.zensarix.business.view.fragment.NoStartingWarmDialog
import com.zensarix.business.view.fragment.SidewalkRiddingDialog
import com.zensarix.business.view.fragment.TandemRiddingDialog

class DebugUiDialog : BaseDebugUIDialog() {
    /**
     * Fixed heading string exposed to the base class; nothing in this class reads it.
     */
    override val title: String = "UI Test"

    /**
     * mapOf keeps insertion order, so the entries keep the order written here; a repeated label
     * would silently replace the earlier entry, so every label must stay unique even when two
     * entries open the same screen.
     */
    override fun buildFeatures(): Map<String, (() -> Unit)> = mapOf(
        Pair("UITest") {
            startActivity(TestActivity.newIntent(requireActivity()))
        },
        Pair("WebViewTest") {
            // Only the third argument carries a value; the first and last are passed as empty
            // strings.
            startActivity(WebViewActivity.buildIntent(requireActivity(), "", "http://203.0.113.19:8000/ops/terms", ""))
        },
        Pair("Reaction Test") {
            // onNext is assigned inside apply before show(), so the callback is in place before
            // the start dialog can invoke it.
            ReactionTestStartDialog.create().apply {
                // Inside apply, this is the ReactionTestStartDialog, so the activity comes from
                // that dialog when onNext fires; it must still be attached then or
                // requireActivity() throws.
                onNext = {
                    startActivity(ReactionTestActivity.newIntent(this.requireActivity(), 2000, 3, 2000))
                }
            }.show(parentFragmentManager, "ReactionTestStartDialog")
        },
        Pair("Driving Licence") {
            startActivity(DrivingLicenseActivity.createIntent(requireActivity(), false))
        },
        "Pre-Permission" to {
            startActivity(PreAuthorizationActivity.createIntent(requireContext()))
        },
        "Short trip feedback" to {
            ShortTripFeedbackDialog.newInstance(0).show(parentFragmentManager, "ShortTripFeedbackDialog")
        },
        "Scan to park" to {
            // Picks the first station for which isDesignatedStation() returns true; if there are
            // none, firstOrNull returns null.
            val station = UserMapDataHelper.getStationsByType().firstOrNull { it.isDesignatedStation() }
            // With no designated station the tap does nothing and shows no message, because
            // ScanToParkActivity needs a real station.
            if (station != null) {
                startActivity(ScanToParkActivity.createIntent(requireContext(), station))
            }
        },
        "Add a rider" to {
            startActivity(AddRiderActivity.newIntent(requireContext()))
        },
        "Manage rider" to {
            startActivity(ManageRiderActivity.createIntent(requireContext()))
        },
        "Return helmet" to {
            // The false flag is a sample value; the ebike lock entry further down passes true to
            // the same factory so both variants can be viewed.
            ReturnHelmetDialog.newInstance("SCOOTER", false).show(parentFragmentManager, "ReturnHelmetDialog")
        },
        "Unlock helmet" to {
            UnlockHelmetDialog.newInstance("SCOOTER").show(parentFragmentManager, "UnlockHelmetDialog")
        },
        "Unlock vehicle" to {
            UnlockVehicleDialog.newInstance("SCOOTER").show(parentFragmentManager, "UnlockVehicleDialog")
        },
        "Lock vehicle" to {
            LockVehicleDialog.newInstance("SCOOTER", false).show(parentFragmentManager, "LockVehicleDialog")
        },
        "Drunk Game" to {
            // The safe call and firstOrNull give null both when getNotifications() returns null
            // and when it returns an empty list.
            val uri = CityConfigMgr.getInstance().getNotifications()?.firstOrNull()
            // Either null case skips the dialog silently, so this entry only works in a city whose
            // config has at least one notification.
            if (uri != null) {
                CityNotificationDialog.newInstance(uri).show(parentFragmentManager, "CityNotificationDialog")
            }
        },
        "Local rules and regulations" to {
            startActivity(ZonesAndRidingRulesActivity.createIntent(requireActivity(), true))
        },
        "How to ride(scooter)" to {
            startActivity(HowToRideActivity.createIntent(requireActivity(), "SCOOTER", true))
        },
        "How to ride(ebike)" to {
            // The third argument is omitted here, while the scooter entry passes true, so this
            // call relies on the factory's default for it.
            startActivity(HowToRideActivity.createIntent(requireActivity(), "EBIKE"))
        },
        "N4 Kickstand" to {
            startActivity(KickstandActivity.createIntent(requireActivity()))
        },
        "Email already exists" to {
            // Fixed sample email and provider string, so the screen shows placeholder account
            // details.
            startActivity(EmailExistingActivity.createIntent(requireActivity(), "rider@mail.example", "GOOGLE"))
        },
        "Adding payment survey" to {
            startActivity(SurveyActivity.newIntent(requireActivity(), "", "adding_payment_abort"))
        },
        "Image Capture" to {
            startActivity(ImageCaptureActivity.buildAgeVerificationIntent(requireActivity()))
        },
        "Age Verification" to {
            startActivity(AgeVerificationActivity.createIntent(requireActivity()))
        },
        "User Group Trip Terms Dialog" to {
            GroupRideDialog.newInstance().show(parentFragmentManager, "GroupTripDialog")
        },
        "Unlock Helmet Before Trip View" to {
            // Same dialog and same tag as the "Unlock helmet" entry; it is kept under a second
            // label, which is why the labels, not the actions, must differ.
            UnlockHelmetDialog.newInstance("SCOOTER").show(parentFragmentManager, "UnlockHelmetDialog")
        },
        "Receive Push Page" to {
            startActivity(ReceivePushActivity.createIntent(requireActivity()))
        },
        "SnapToEnd Secondary" to {
            // A default-constructed Trip stands in for a real trip, so the screen gets only that
            // class's default field values.
            startActivity(SnapToEndActivity.createIntent(requireActivity(), Trip()))
        },
        "Parking Photo Preview" to {
            // Zero and an empty string are passed as placeholder arguments, so the preview opens
            // with no real photo data.
            startActivity(ParkingPhotoPreviewActivity.createIntent(requireActivity(), 0, ""))
        },
        "Attraction Page" to {
            startActivity(AttractionsActivity.createIntent(requireActivity()))
        },
        "Dangerous Driving Dialog" to {
            DangerousDrivingDialog.newInstance().show(parentFragmentManager, "DangerousDrivingDialog")
        },
        "Tandem Riding Dialog" to {
            TandemRiddingDialog.newInstance().show(parentFragmentManager, "TandemRiddingDialog")
        },
        "Scooter Toppled" to {
            startActivity(ScootSafeActivity.createIntent(requireActivity()))
        },
        "Concession Pass" to {
            startActivity(EnterEvidenceFullNameActivity.createIntent(requireActivity()))
        },
        "Pay per Ride" to {
            startActivity(PayPerRideActivity.createIntent(requireActivity()))
        },
        "Pass Purchase Success" to {
            startActivity(
                PurchasePassSuccessActivity.createIntent(requireActivity(), 9.9, 7, false, SharedPreferenceMgr.getInstance().getPrimaryCard())
            )
        },
        "Submit Evidence Success" to {
            startActivity(SubmitEvidenceSuccessActivity.createIntent(requireActivity()))
        },
        "Verify User Email" to {
            startActivity(VerifyEmailActivity.createIntent(requireActivity()))
        },
        "Geospatial Activity" to {
            startActivity(GeospatialActivity.createIntent(requireActivity()))
        },
        "Parking photo" to {
            startActivity(ParkingPhotoActivity.createIntent(requireActivity()))
        },
        "Insurance Introduce" to {
            startActivity(InsuranceIntroduceActivity.createIntent(requireActivity()))
        },
        "No Starting Warm Dialog" to {
            // The factory is given null, so the dialog is shown without the value it would
            // otherwise receive.
            NoStartingWarmDialog.newInstance(null).show(parentFragmentManager, "NoStartingWarmDialog")
        },
        "UkReceiveCommunicationActivity" to {
            startActivity(UkUseTrackActivity.createIntent(requireActivity()))
        },
        "Lock vehicle(ebike)" to {
            // Ebike counterpart of "Lock vehicle", with the flag flipped to true.
            LockVehicleDialog.newInstance("EBIKE", true).show(parentFragmentManager, "LockVehicleDialog")
        },
        "Sidewalk riding detected" to {
            SidewalkRiddingDialog.newInstance().show(parentFragmentManager, "SidewalkRiddingDialog")
        },
        "Clear ad click time" to {
            // The only entry that opens no UI; it just clears stored ad timestamps, so ad-click
            // timing starts again from nothing.
            SharedPreferenceMgr.getInstance().clearAdTimestamps()
        },
    )

    companion object {
        // Returns a new dialog with no arguments bundle; all its content comes from buildFeatures
        // and title.
        fun newInstance(): DebugUiDialog {
            return DebugUiDialog()
        }
    }
}
