/*
 * Drives the app's screens under Robolectric against a StubBackend whose seed JSON gains fourteen
 * extra explore-city videos, and checks that each screen renders what that backend returns. Before
 * each test the rider logs in over the Rx client, and the token and profile are stored in
 * SharedPreferenceMgr. Tests first create server state through direct API calls or through ride,
 * then build a screen and pump the main looper with idleUntil while responses arrive on other
 * threads. They assert on the views and on what the backend reports back. The backend is stopped
 * after every test.
 */
package com.zensarix.business.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.hhyu.neuron.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zensarix.business.model.BizError
import com.zensarix.business.model.toApiError
import com.zensarix.business.network.RetrofitManager
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.request.BuyPassRequest
import com.zensarix.business.network.request.EndingTripRequest
import com.zensarix.business.network.request.LoginRequest
import com.zensarix.business.network.request.PassPurchaseRequest
import com.zensarix.business.network.request.SendSMSRequest
import com.zensarix.business.network.request.StartTripRequest
import com.zensarix.business.repository.VehicleRepositoryImpl
import com.zensarix.business.stub.server.StubBackend
import com.zensarix.business.ui.education.ZonesAndRidingRulesActivity
import com.zensarix.business.ui.explorecity.ExploreCityActivity
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassRepositoryImpl
import com.zensarix.business.ui.pass.detail.PassDetailFragment
import com.zensarix.business.ui.pass.list.PassAdapter
import com.zensarix.business.ui.feedback.malfunction.MalfunctionTripActivity
import com.zensarix.business.ui.trip.history.TripHistoryActivity
import com.zensarix.business.view.activity.InputQRCodeActivity
import com.zensarix.business.view.activity.NeuronWebViewActivity
import com.zensarix.business.view.activity.PassDetailActivity
import com.zensarix.business.view.activity.SubscriptionActivity
import com.zensarix.business.ui.trip.rider.ScanToRideActivity
import com.zensarix.business.ui.videoplayer.VideoAdapter
import com.zensarix.business.ui.videoplayer.VideoPlayerActivity
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.AppStartTest
import com.zensarix.business.view.activity.RiderPathScreensTest.Companion.parkingPhoto
import com.zensarix.business.view.fragment.CommonDialog
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Screens show what the stand-in backend holds: lists draw their rows, a tapped video opens in the
 * player, the scan screen's error dialog binds its views, a tapped auto-renew box changes the
 * pass's subscription and a pass row on the rates screen opens the pass to buy, for a rider logged
 * in through the enforced host.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensShowTheirDataTest {

    // the seed with 25 explore-city videos: two pages of ten and a third of five ("Video 712" to "Video 725" added)
    private val backend = StubBackend(JsonParser.parseString(File(StubBackend.SEED_FILE).readText()).asJsonObject.apply {
        // Each added video is a deep copy of the seed's first entry, so setting its id and
        // description leaves that entry untouched. The copies keep every other field, which lets
        // them pass for normal videos. They are appended to the contents array before the whole
        // object is serialised back into the string StubBackend reads.
        val videos = getAsJsonObject("social").getAsJsonArray("contents")
        (712..725).forEach { id -> videos.add(videos[0].deepCopy().asJsonObject.apply { addProperty("id", id); addProperty("description", "Video $id") }) }
    }.toString())
    /**
     * Application context, used only to build each screen's launch intent.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // The app is pointed at this test's backend before any client is fetched below, so the
        // login calls reach it.
        AppStartTest.startTheAppAgainst(backend)
        // the suspend-call client too, which an earlier test built against its own backend's port
        RetrofitManager.instance = null
        val api = RetrofitMgr.getInstance().neuronApi
        // Requests a login code for 81234567, and smsCode then reads back the code the backend
        // issued for that number, so the login needs no phone. blockingFirst finishes each call
        // before the next starts.
        api.generateLoginSmsCode(SendSMSRequest("65", "81234567")).blockingFirst()
        // The token is saved before getMyProfile runs, and the profile's data is then stored as
        // the current user.
        SharedPreferenceMgr.getInstance().saveJwtToken(
            api.login(LoginRequest("81234567", backend.smsCode("81234567"), "device")).blockingFirst()
        )
        SharedPreferenceMgr.getInstance().saveUser(api.getMyProfile().blockingFirst().data)
    }

    /**
     * Each test owns its own StubBackend, which is stopped here once the test ends.
     */
    @After
    fun stopBackend() = backend.stop()

    /** Rides [minutes] long on a charged vehicle, parks with a photo and ends; returns the trip's id. */
    private fun ride(minutes: Long): Long {
        val api = RetrofitMgr.getInstance().neuronApi
        // Takes the first listed scooter whose remainingBattery is at least 0.5. first throws if
        // none qualifies, so the seed must hold such a vehicle.
        val vehicle = api.getAppScooters(null, null, null).blockingFirst().data!!.first { it.remainingBattery >= 0.5 }
        // Starts a trip on that vehicle's QR code. The non-null assertion makes a refused start
        // fail here instead of at a later step.
        val trip = api.networkStartTrip(StartTripRequest(vehicle.qrCode, false, null, null, true)).blockingFirst().data!!
        // The parking photo is uploaded through the suspend client before the trip ends, since the
        // end request says the photo was not skipped.
        runBlocking { RetrofitManager.getInstance().apiService.uploadParkingImage(trip.id, parkingPhoto()) }
        // The end time is the trip's start plus minutes in milliseconds; ride(120), for example,
        // gives start plus 7,200,000 ms. The backend therefore bills a trip of exactly that
        // length.
        val end = trip.startTime!!.time + minutes * 60_000
        // The backend's clock is frozen at that end time only for the finish call. It is then set
        // back to real time, so later requests see the current time.
        backend.clock = { end }
        api.finishTheExistingTrip(trip.id, EndingTripRequest(useARCore = false, parkingPhotoSkipped = false)).blockingFirst()
        backend.clock = System::currentTimeMillis
        return trip.id
    }

    @Test
    fun tripHistoryListsTheRidersTwoOrdersAsRowsBelowTheOutstandingOrder() {
        // a short ride paid from the wallet, then a two-hour one that the wallet can't cover
        ride(1)
        ride(120)

        // setup() takes the activity through create, start and resume, so the screen's first load
        // begins here.
        val activity = Robolectric.buildActivity(TripHistoryActivity::class.java, TripHistoryActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Re-evaluated on each call, it keeps only children that have a tx_amount view, so rows of
        // other kinds are not counted.
        val rows = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tx_amount) } }
        // Both the two rows and the shown banner are awaited together, so the asserts below do not
        // run against a half-loaded screen.
        idleUntil { rows().size == 2 && activity.findViewById<View>(R.id.message_banner).isShown }

        assertTrue(activity.findViewById<View>(R.id.message_banner).isShown)
        assertEquals(2, rows().size)
        assertTrue(rows().all { it.text.isNotBlank() })
        // the list spans the screen
        assertEquals(activity.requireViewById<View>(android.R.id.content).width, list.width)
    }

    @Test
    fun aMalfunctionRowShowsItsTripAndReportOpensTheReportPageForIt() {
        val tripId = ride(5)
        val activity = Robolectric.buildActivity(MalfunctionTripActivity::class.java, MalfunctionTripActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the one trip from ride(5) exists, so the wait is for exactly one row.
        idleUntil { list.childCount == 1 }

        val row = list.getChildAt(0)
        // The title is the single-order title filled with the minute label for "5", which matches
        // the five-minute ride.
        assertEquals(activity.getString(R.string.label_single_order_title, activity.getString(R.string.label_minute, "5")), row.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.start_time).text.isNotBlank() && row.findViewById<TextView>(R.id.amount).text.isNotBlank())
        // the first row is chosen until another is tapped, and its check shows it
        val check = row.findViewById<ImageView>(R.id.check)
        // A stateful drawable on the selected check means its image can follow the selected state.
        assertTrue(check.isSelected && check.drawable.isStateful)
        // One second of looper time passes before the tap on report, in the same way the other
        // taps in this file wait out the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.report).performClick()
        // nextStartedActivity removes the intent it returns, so it is read once and kept.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(NeuronWebViewActivity::class.java.name, page.component?.className)
        // The url must carry the ride's id as tripId with another parameter after it, hence the
        // trailing ampersand.
        assertTrue(page.getStringExtra("url")!!.contains("tripId=$tripId&"))
    }

    @Test
    fun anUnknownVehicleCodeOnTheScanScreenShowsTheCodesErrorDialog() {
        val code = "00000000"
        // The refusal is first fetched straight from the repository, so the dialog's message can
        // be compared with the backend's own detailed text. exceptionOrNull()!! fails the test if
        // the check unexpectedly succeeds.
        val refused = runBlocking { VehicleRepositoryImpl(RetrofitManager.getInstance()).checkVehicleForTrip(code, false, false) }
            .exceptionOrNull()!!.toApiError() as BizError
        val activity = Robolectric.buildActivity(ScanToRideActivity::class.java, ScanToRideActivity.createIntent(context)).setup().get()
        // the code button takes taps once the device has been up past its debounce interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The keyboard button must open the manual code entry screen, which is checked through the
        // intent it started.
        activity.findViewById<View>(R.id.keyboard).performClick()
        val typing = shadowOf(activity).nextStartedActivity
        assertEquals(InputQRCodeActivity::class.java.name, typing.component?.className)
        // Delivers RESULT_OK with the code under param_qr_code, as the entry screen would return
        // it, so the scan screen goes on to check that code.
        shadowOf(activity).receiveResult(typing, Activity.RESULT_OK, Intent().putExtra("param_qr_code", code))
        // getLatestDialog gives the most recently shown dialog, and the wait ends once that dialog
        // is the CommonDialog.
        idleUntil { ShadowDialog.getLatestDialog() is CommonDialog }

        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.msg_scooter_error_title), dialog.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        assertEquals(refused.value.detailed, dialog.findViewById<TextView>(R.id.tv_dialog_message).text.toString())
    }

    @Test
    fun exploreCityOpensAndListsTheRecommendedVideos() {
        val activity = Robolectric.buildActivity(ExploreCityActivity::class.java, ExploreCityActivity.createIntent(context)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // childCount counts laid-out rows, so a count of two means the first two recommendations
        // are on screen.
        idleUntil { list.childCount >= 2 }

        val shown = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_description).text.toString() }
        // The descriptions are compared as sets, so the order of the two rows does not matter.
        assertEquals(setOf("Best coffee near Bras Basah", "A bookshop worth the ride"), shown.toSet())
    }

    @Test
    fun aTappedRecommendedVideoOpensInThePlayer() {
        val explore = Robolectric.buildActivity(ExploreCityActivity::class.java, ExploreCityActivity.createIntent(context)).setup().get()
        val list = explore.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount >= 2 }
        // The second row's description is remembered, so the same video can be found again in the
        // player.
        val tapped = list.getChildAt(1).findViewById<TextView>(R.id.tv_description).text.toString()

        list.getChildAt(1).performClick()
        val playing = shadowOf(explore).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, playing.component?.className)
        // Robolectric does not launch started activities, so the player is built from the captured
        // intent.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, playing).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pages = player.findViewById<ViewPager2>(R.id.view_pager)
        // The player holds ten pages, the same count the explore list shows for its first load,
        // not all the seeded videos.
        assertEquals(10, pages.adapter!!.itemCount)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder at
        // position 1 therefore matches the second row that was tapped.
        val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(tapped, page.findViewById<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun pullUpsOnTheLastVideoAddTheNextPagesToTheOnesShown() {
        val explore = Robolectric.buildActivity(ExploreCityActivity::class.java, ExploreCityActivity.createIntent(context)).setup().get()
        val list = explore.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the explore list's first ten items before scrolling.
        idleUntil { list.adapter?.itemCount == 10 }
        // The tenth row may not be laid out yet, and findViewHolderForAdapterPosition returns null
        // for rows that are not, so the list scrolls and the code waits before tapping it.
        list.scrollToPosition(9)
        idleUntil { list.findViewHolderForAdapterPosition(9) != null }
        list.findViewHolderForAdapterPosition(9)!!.itemView.performClick()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = player.findViewById<ViewPager2>(R.id.view_pager)
        // Returns null while the page at position has no view holder yet, which the waits below
        // poll for.
        val description = { position: Int ->
            (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
                ?.itemView?.findViewById<TextView>(R.id.tv_description)?.text?.toString()
        }

        // the stand-in's second page of ten, then, pulled up on its last video, the third
        val refresh = player.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // autoLoadMore starts SmartRefreshLayout's load-more as a pull-up would, and the itemCount
        // of 20 shows a second page of ten was appended.
        refresh.autoLoadMore()
        idleUntil { pages.adapter!!.itemCount == 20 }
        (10..19).forEach { idleUntil { description(it) != null }; pages.setCurrentItem(it, false) }
        refresh.autoLoadMore()
        // The third load adds five, giving 25.
        idleUntil { pages.adapter!!.itemCount == 25 }
        pages.setCurrentItem(20, false)
        idleUntil { description(20) != null }

        // Position 19 closes the second load and position 20 opens the third, so this pair checks
        // the boundary between appended pages and their order.
        assertEquals(listOf("Video 720", "Video 721"), listOf(description(19), description(20)))
    }

    @Test
    fun aCommentTypedInTheCommentInputShowsInTheVideosCommentListAndALikeAndAReplyReachTheStandIn() {
        val explore = Robolectric.buildActivity(ExploreCityActivity::class.java, ExploreCityActivity.createIntent(context)).setup().get()
        val list = explore.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.childCount >= 1 }
        list.getChildAt(0).performClick()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(explore).nextStartedActivity).setup().get()
        // A second of looper time lets the player settle and puts later taps past the debounce
        // interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Looks a DialogFragment up by tag and returns its view, or null when the dialog is not
        // added or has no view yet.
        val dialog = { tag: String -> (player.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view }
        // Reads comment_text from each laid-out row of the comment dialog's list and skips rows
        // without one. The !! fails if the dialog is absent.
        val shown = { dialog("VideoCommentDialog")!!.findViewById<RecyclerView>(R.id.comment_list).let { rows ->
            (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.comment_text)?.text?.toString() } } }
        // the playing page's controller shows its comment control (the rider's city enables comments) and a tap opens the video's comments
        val comment = (player.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.controller).findViewById<View>(R.id.iv_comment)
        // isShown is true only when the control and every ancestor are visible.
        assertTrue(comment.isShown)
        comment.performClick()
        idleUntil { dialog("VideoCommentDialog") != null }

        dialog("VideoCommentDialog")!!.findViewById<View>(R.id.comment_input).performClick()
        idleUntil { dialog("CommentInputDialog") != null }
        // the rider drags from the end of "flat " back to its start and taps the delete key, then types it again
        val input = dialog("CommentInputDialog")!!.findViewById<EditText>(R.id.input)
        input.setText("Lovely flat white")
        // Selects from index 12 back to 7, the "flat " span of "Lovely flat white" (f at 7, w at
        // 12), with the anchor at the end as a backward drag leaves it.
        input.setSelection(12, 7)
        dialog("CommentInputDialog")!!.findViewById<View>(R.id.delete_button).performClick()
        // The delete key must remove the whole selection whichever way it runs, which leaves
        // "Lovely white".
        assertEquals("Lovely white", input.text.toString())
        // The text is reset before sending, so the posted comment is the full phrase.
        input.setText("Lovely flat white")
        dialog("CommentInputDialog")!!.findViewById<View>(R.id.send).performClick()
        // the row is the stand-in's answer to the posted comment
        idleUntil { shown().isNotEmpty() }
        // Only one row, the comment the backend returned, is shown.
        assertEquals(listOf("Lovely flat white"), shown())
        // closed and opened again, the comments list it from the stand-in
        (player.supportFragmentManager.findFragmentByTag("VideoCommentDialog") as DialogFragment).dismissNow()
        comment.performClick()
        // The let keeps the wait false while the dialog is absent, where calling shown would
        // throw.
        idleUntil { dialog("VideoCommentDialog")?.let { shown().isNotEmpty() } == true }
        assertEquals(listOf("Lovely flat white"), shown())
        // a tap on its like reaches the stand-in: the video comes back liked
        (comment.parent as View).findViewById<View>(R.id.iv_like).performClick()
        // The video id comes from the adapter's data at position 0, which is the page being
        // played.
        val video = (player.findViewById<ViewPager2>(R.id.view_pager).adapter as VideoAdapter).getDatas()[0].id
        val api = RetrofitManager.getInstance().exploreCityApi
        // Polls the content list until the entry with this id reports like as true, so the wait
        // itself is the check. single fails if the id is missing or repeated.
        idleUntil { runBlocking { api.loadSocialContent(1, 30, null, null, null, null, null) }.getOrThrow().data!!.content!!.single { it.id == video }.like == true }
        // a reply sent in the comment's thread shows under it, and the stand-in holds it in that thread
        dialog("VideoCommentDialog")!!.findViewById<View>(R.id.replyButton).performClick()
        idleUntil { dialog("CommentInputDialog") != null }
        dialog("CommentInputDialog")!!.findViewById<EditText>(R.id.input).setText("Same here")
        dialog("CommentInputDialog")!!.findViewById<View>(R.id.send).performClick()
        // Two rows means the reply is listed in the same comment list as the comment it answers.
        idleUntil { shown().size == 2 }
        assertEquals(listOf("Lovely flat white", "Same here"), shown())
        // With no thread id, the query returns the single top-level comment. Its id then selects
        // the thread, which must hold only the reply.
        val thread = runBlocking { api.getSocialContentComments(video, null, 10, null) }.getOrThrow().data!!.content!!.single().id
        assertEquals(listOf("Same here"), runBlocking { api.getSocialContentComments(video, null, 10, thread) }.getOrThrow().data!!.content!!.map { it.comment })
    }

    @Test
    fun theRidingRulesScreenListsTheCitysRulesNumbered() {
        val activity = Robolectric.buildActivity(ZonesAndRidingRulesActivity::class.java, ZonesAndRidingRulesActivity.createIntent(context, true)).setup().get()
        val rules = activity.findViewById<ViewGroup>(R.id.city_rule_container)
        // Three rule rows are expected for the rider's city.
        idleUntil { rules.childCount == 3 }

        // Each row's number and text are joined with a space, so one assert checks the numbering,
        // the wording and the order together.
        val shown = (0 until rules.childCount).map { rules.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.rule_number).text.toString() + " " + it.findViewById<TextView>(R.id.rule_text).text }
        assertEquals(listOf("1 Ride on roads and cycle paths, not on footpaths", "2 One rider per vehicle", "3 Park upright, away from doorways"), shown)
    }

    @Test
    fun aTappedAutoRenewBoxChangesThePassSubscription() {
        // the rider's wallet buys the 60-minute pass without auto-renewal
        RetrofitMgr.getInstance().neuronApi.buyPass(PassPurchaseRequest(402, null, false, null)).blockingFirst()
        // Re-reads the active pass from the backend on each call. activePass!! fails if there is
        // none.
        val autoRenew = { runBlocking { PassRepositoryImpl(RetrofitManager.getInstance()).getPass() }.getOrThrow().activePass!!.autoRenew }
        val activity = Robolectric.buildActivity(PassActivity::class.java, PassActivity.createIntent(context)).setup().get()
        // Text on the box marks the pass as loaded, and until then the box may be missing or
        // empty.
        idleUntil { activity.findViewById<CheckedTextView>(R.id.cb_auto_renew)?.text?.isNotEmpty() == true }
        val box = activity.findViewById<CheckedTextView>(R.id.cb_auto_renew)
        assertFalse(box.isChecked)

        box.performClick()
        // The tap must reach the backend, so the wait polls the backend. box.isChecked below then
        // shows the screen followed.
        idleUntil { autoRenew() == true }

        assertEquals(true, autoRenew())
        assertTrue(box.isChecked)
    }

    @Test
    fun theRidersOwnPassOpensItsPurchasePageWhereTheStartDateChoiceOpensAndPayBuysIt() {
        // Pass 402 is taken from the backend's own list, so the page receives exactly what the
        // backend serves.
        val pass = runBlocking { RetrofitManager.getInstance().apiService.getPassList() }.getOrThrow().data!!.passes.first { it.id == 402L }
        // the page opens (its loader is hidden before it was ever shown) with the pass and its price
        val activity = Robolectric.buildActivity(PassDetailActivity::class.java, PassDetailActivity.createIntent(context, pass, true)).setup().get()
        // A second of looper time lets the page bind and puts later taps past the debounce
        // interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(pass.titleAndDescription, activity.findViewById<TextView>(R.id.description).text.toString())
        // The price must equal the pass's purchasePrice as formatted by CurrencyFormatter.
        assertEquals(CurrencyFormatter.formatPrice(pass.purchasePrice), activity.findViewById<TextView>(R.id.tv_price).text.toString())

        // a tap on the change word reaches its row, which opens the start-date choice
        (activity.findViewById<View>(R.id.change_start).parent as View).performClick()
        // Runs the posted work so the dialog is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The start-date dialog lives in the child fragment manager of the fragment in
        // R.id.container, not in the activity's own manager.
        val choice = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.findFragmentByTag("ChangePassStartDateDialog") as DialogFragment
        assertTrue(choice.dialog!!.isShowing)
        choice.requireView().findViewById<View>(R.id.confirm_button).performClick()

        // Pay buys it with the rider's wallet credit at the stand-in
        activity.findViewById<View>(R.id.pay).performClick()
        // The activity finishing marks the purchase as done, and only then is the backend's active
        // pass read.
        idleUntil { activity.isFinishing }
        assertEquals(402L, runBlocking { PassRepositoryImpl(RetrofitManager.getInstance()).getPass() }.getOrThrow().activePass!!.pass!!.id)
    }

    @Test
    fun aPassRowOnTheRatesScreenOpensItsDetailWhoseCheckOutBuysItAndTheListMarksIt() {
        // the rider's country as the login page stores it, so her city (Singapore, from her login) is known as on home
        CountryMgr.getInstance().setCountries(RetrofitMgr.getInstance().neuronApi.getCountries().blockingFirst().data)
        // reloadCity runs after setCountries, so the city can be resolved from the stored
        // countries.
        CityConfigMgr.getInstance().reloadCity()
        val rates = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(context)).setup().get()
        val list = rates.findViewById<RecyclerView>(R.id.rv_passes)
        // Reads the PassAdapter's current list on each call, so later checks see updates.
        val passes = { (list.adapter as PassAdapter).currentList }
        idleUntil { list.childCount > 0 }
        // the fare card shows the city's per-ride fares (Singapore: S$1.00 + S$0.25 a minute), "Active" while she holds no pass
        assertEquals(context.getString(R.string.label_e_bike) + " " + context.getString(R.string.label_per_ride_value, CurrencyFormatter.formatWithCurrency(1.0), CurrencyFormatter.formatWithCurrency(0.25)), rates.findViewById<TextView>(R.id.tv_ebike_fare).text.toString())
        // isShown checks that the label and all its ancestors are visible.
        assertTrue(rates.findViewById<View>(R.id.tv_active).isShown)
        val pass = passes()[0]
        // The first listed pass starts out not active, so the active mark seen at the end comes
        // from this purchase.
        assertFalse(pass.isActivePass)
        // A second of looper time passes before the row tap to clear the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        list.getChildAt(0).performClick()
        val opened = shadowOf(rates).nextStartedActivity
        // The detail screen is built from the intent the row tap started.
        val detail = Robolectric.buildActivity(PassDetailActivity::class.java, opened).setup().get()
        idleUntil { detail.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        // single fails unless the detail screen holds exactly one fragment, and that fragment must
        // be a PassDetailFragment.
        assertTrue(detail.supportFragmentManager.fragments.single() is PassDetailFragment)
        assertEquals(pass.title, detail.findViewById<TextView>(R.id.title).text.toString())
        // Check out opens the purchase dialog, whose Pay buys the pass with the rider's wallet credit
        detail.findViewById<View>(R.id.check_out).performClick()
        // The purchase dialog is looked up in that fragment's child manager, and the lookup yields
        // null until the dialog's view exists.
        val checkout = { detail.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("PassPurchaseDialog")?.view }
        idleUntil { checkout() != null }
        assertEquals("Tick the box to activate your pass auto renewal", checkout()!!.findViewById<TextView>(R.id.unchecked_renew_text).text.toString())
        checkout()!!.findViewById<View>(R.id.pay).performClick()
        idleUntil { detail.supportFragmentManager.findFragmentByTag("PassPurchaseSuccessDialog") != null }
        // Safe calls let a missing pass show up as an unequal null value in the assert, not as a
        // null-pointer error.
        assertEquals(pass.id, runBlocking { PassRepositoryImpl(RetrofitManager.getInstance()).getPass() }.getOrThrow().activePass?.pass?.id)

        // back on the rates screen, its list marks the rider's own pass
        detail.finish()
        // The detail's result code and intent are passed to the rates screen by hand, as the
        // system would do when the detail screen finishes.
        shadowOf(rates).receiveResult(opened, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        idleUntil { passes().any { it.isActivePass } }
        // The filter must leave exactly this one pass.
        assertEquals(listOf(pass.id), passes().filter { it.isActivePass }.map { it.id })
        idleUntil { list.getChildAt(0).findViewById<View>(R.id.status).isShown }
        // The row's status label must read "Active" once shown.
        assertEquals("Active", list.getChildAt(0).findViewById<TextView>(R.id.status).text.toString())
    }

    @Test
    fun aSecondPassBoughtWithTheReplaceBoxTickedReplacesTheRunningOneAndTheListMarksOnlyIt() {
        // the rider holds the 60-minute pass, paid by card
        runBlocking { RetrofitManager.getInstance().apiService.buyPass(BuyPassRequest(402, false, false, token = "tok_visa")) }.getOrThrow()
        // The card purchase leaves one pending payment at the backend, and single() fails unless
        // there is exactly one. Settling it is what makes the list below find an active pass.
        backend.settlePayment(backend.pendingPaymentIds().single())
        val rates = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(context)).setup().get()
        val list = rates.findViewById<RecyclerView>(R.id.rv_passes)
        val passes = { (list.adapter as PassAdapter).currentList }
        idleUntil { passes().any { it.isActivePass } }
        // A second of looper time passes before the row tap to clear the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // the day pass's check-out, its replace box ticked, buys it with her wallet credit
        list.getChildAt(passes().indexOfFirst { it.id == 401L }).performClick()
        val opened = shadowOf(rates).nextStartedActivity
        val detail = Robolectric.buildActivity(PassDetailActivity::class.java, opened).setup().get()
        idleUntil { detail.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        detail.findViewById<View>(R.id.check_out).performClick()
        val checkout = { detail.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("PassPurchaseDialog")?.view }
        // The wait covers both cases: the dialog's view not yet existing and change_pass not yet
        // shown.
        idleUntil { checkout()?.findViewById<View>(R.id.change_pass)?.isShown == true }
        // The box is ticked before Pay, so the purchase carries the replace choice.
        checkout()!!.findViewById<View>(R.id.change_pass).performClick()
        checkout()!!.findViewById<View>(R.id.pay).performClick()
        idleUntil { detail.supportFragmentManager.findFragmentByTag("PassPurchaseSuccessDialog") != null }

        // back on the rates screen, only the new pass is hers
        detail.finish()
        // Delivers the detail's result to the rates screen, as the system would on return.
        shadowOf(rates).receiveResult(opened, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        idleUntil { passes().any { it.isActivePass && it.id == 401L } }
        // Only pass 401 may remain active, which shows the running pass 402 was replaced.
        assertEquals(listOf(401L), passes().filter { it.isActivePass }.map { it.id })
    }

    /** Runs the main looper (and its clock) until [done] holds, while requests finish on OkHttp's threads. */
    private fun idleUntil(done: () -> Boolean) {
        // Ten-second cap: the loop stops then even if done is still false, and the caller's
        // asserts report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round advances the looper clock by 50 ms, running posts and delays that have
            // come due. It then sleeps 20 ms of real time, so the network threads can deliver
            // responses.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
