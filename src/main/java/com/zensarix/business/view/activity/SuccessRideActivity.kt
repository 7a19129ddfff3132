/*
 * Shows a summary of one or more finished orders and collects a star rating plus free-text
 * feedback for their trips. init reads the order list from the launch intent and fills the fare,
 * duration, start time, average distance and, for a single order, the payment method. Submitting
 * sends trip ids, rating, text and device token to RideFeedbackViewModel. When its submitResult
 * emits, the activity either finishes or, for a 4–5 star rating, may first ask the user to rate
 * the app in the store, limited by values kept in SharedPreferenceMgr. A global layout listener
 * scrolls the root view so the submit button stays above the soft keyboard.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.text.Html
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.hhyu.neuron.R
import com.zensarix.business.model.Order
import com.zensarix.business.model.Trip
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.DateUtils
import com.zensarix.business.util.StringUtils
import com.zensarix.business.view.fragment.CommonDialog
import com.zensarix.business.viewmodels.TransactionMethod

import java.io.Serializable

import org.joda.time.Duration

class SuccessRideActivity : BaseActivity() {

  @BindView(R.id.rootView)
  internal lateinit var rootView: RelativeLayout

  @BindView(R.id.rbRateRide)
  internal lateinit var rbRateRide: RatingBar
  @BindView(R.id.tvRideSubmit)
  internal lateinit var tvRideSubmit: TextView

  @BindView(R.id.tvFare)
  internal lateinit var tvFare: TextView
  @BindView(R.id.tvDuration)
  internal lateinit var tvDuration: TextView
  @BindView(R.id.tvRideStartTime)
  internal lateinit var tvRideStartTime: TextView
  @BindView(R.id.tvDistance)
  internal lateinit var tvDistance: TextView
  @BindView(R.id.tvPaymentType)
  internal lateinit var tvPaymentType: TextView
  @BindView(R.id.tvPaymentTypeIcon)
  internal lateinit var tvPaymentTypeIcon: ImageView
  @BindView(R.id.tvPaymentTypeRootView)
  internal lateinit var tvPaymentTypeRootView: LinearLayout
  @BindView(R.id.tvPaymentDetailLink)
  internal lateinit var tvPaymentDetailLink: TextView
  @BindView(R.id.contactCustomerSupportView)
  lateinit var contactCustomerSupportView: View

  @BindView(R.id.txFeedbackContentCount)
  internal lateinit var txFeedbackContentCount: TextView
  @BindView(R.id.etFeedContent)
  internal lateinit var etFeedContent: EditText

  @BindView(R.id.tripPaymentInfoView)
  lateinit var tripPaymentInfoView: View
  @BindView(R.id.rideDetailMiddleDivider)
  lateinit var rideDetailMiddleDivider: View

  /**
   * Stays null when the "order_list" extra is missing or is not a List; then no views are filled,
   * submitFeedback sends nothing and the analytics calls receive null trips.
   */
  private var orders: List<Order>? = null

  @Suppress("MoveLambdaOutsideParentheses")
  @get:JvmName("viewModelByDelegate")
  private val viewModel: RideFeedbackViewModel by viewModels()

  /**
   * Zero until init reads the integer resource; onFeedbackContentChanged counts down from it.
   */
  private var feedbackContentLimit: Int = 0

  override fun getLayoutResId(): Int {
    return R.layout.activity_success_ride
  }

  override fun init() {

    // Registered before anything can be submitted, so every submitResult emission reaches the
    // observer.
    observeViewModel()

    feedbackContentLimit = resources.getInteger(R.integer.feedback_content_count)

    // The counter shows remaining characters, so it starts at the full limit.
    txFeedbackContentCount.text = feedbackContentLimit.toString()

    if (intent.hasExtra("order_list")) {
      // The as? cast yields null for a non-List value, but the element type is not checked here.
      orders = intent.getSerializableExtra("order_list") as? List<Order>
    }

    // An empty list is skipped, so the views keep their layout defaults and the rating listener is
    // never installed.
    if (orders?.isNotEmpty() == true) {
      orders?.let { setupOrders(it) }
    }
    adjustScrollForKeyboard(rootView, tvRideSubmit)
  }

  fun getRatingBar(): RatingBar {
    return rbRateRide
  }

  /**
   * Scrolls d so that the bottom of q sits at the bottom of the visible window while the keyboard
   * is up, and back to the top when it is gone.
   */
  private fun adjustScrollForKeyboard(d: View, q: View) {

    // Hook the global layout and check the keyboard every time it changes.
    d.viewTreeObserver.addOnGlobalLayoutListener {
      // This rect *will* contain the visible region of the window, not
      // including decorations from outside of the app:
      val r = Rect()
      d.getWindowVisibleDisplayFrame(r)

      // The root view is the one whose height equals that of the display.
      val rootViewHeight = d.rootView.height

      // The height of the soft keyboard is then the difference between the root
      // view height and the visible bounds.
      var softKeyboardHeight = rootViewHeight - r.bottom

      // Exclude the navigation bar height from the difference.
      val keyboardOffset = computeKeyboardOffset()
      // Without this, a navigation bar outside the usable display area would count as keyboard
      // height.
      softKeyboardHeight -= keyboardOffset.y

      // Treat more than 100 px as the keyboard being shown:
      val isKeyboardShowingNow = softKeyboardHeight > 100

      if (isKeyboardShowingNow) {
        val pos = IntArray(2)
        q.getLocationInWindow(pos)
        // Example: q's top at window y 1500, height 120, visible bottom 1200 gives a scroll of
        // 1500 + 120 − 1200 = 420, putting q's bottom edge at the visible bottom.
        d.scrollTo(0, pos[1] + q.height - r.bottom)
      } else {
        // The listener fires on every layout pass, so the scroll is recomputed and reapplied each
        // time.
        d.scrollTo(0, 0)
      }
    }
  }

  /**
   * getSize gives the usable display area and getRealSize the full one; their height difference is
   * returned in y, e.g. 2040 − 1920 = 120. The caller only reads y.
   */
  private fun computeKeyboardOffset(): Point {
    val screenSize = Point()
    val realScreenSize = Point()
    AppUtils.getDefaultDisplay(this).getSize(screenSize)
    AppUtils.getDefaultDisplay(this).getRealSize(realScreenSize)
    return if (screenSize.y < realScreenSize.y) {
      Point(screenSize.x, realScreenSize.y - screenSize.y)
    } else {
      Point()
    }
  }

  private fun observeViewModel() {
    getViewModel().submitResult.observe(this, {
      when {
        // Once markRateAppAlready has been stored, the prompt is skipped and the screen just
        // closes.
        SharedPreferenceMgr.getInstance().isRateAppAlready() ->
          finish()
        else -> showRatingOrFinish()
      }
      // finish only schedules the close, so this analytics code still runs. The value is the first
      // order whose trip has a groupId, and the events fire only when such an order exists.
      val lastOrderSupportsRideshare = orders?.firstOrNull { it.trip?.groupId != null }
      if (lastOrderSupportsRideshare != null) {
        val properties = listOf("number" to getRatingBar().rating.toInt())
        AnalyticsTracker2.trackEvent(
          "Trip GroupTripRating Submit Clicked",
          properties,
          trips = orders?.mapNotNull { it.trip } as ArrayList<Trip>?
        )
        AnalyticsTracker2.getInstance().logEvent("click_submit_goodrating_groupride")
      }
    })
  }

  private fun setupOrders(ordersToPay: List<Order>) {
    // Payment info is shown only for exactly one order; with several orders the panel and its
    // divider are hidden.
    if (ordersToPay.size == 1) {
      showPaymentInfo(ordersToPay.first())
    } else {
      tripPaymentInfoView.visibility = View.GONE
      rideDetailMiddleDivider.visibility = View.GONE
    }
    populateTripDetails(ordersToPay)
    setupRatingBar()
  }

  private fun setupRatingBar() {
    getRatingBar().onRatingBarChangeListener =
      RatingBar.OnRatingBarChangeListener { _, rating, _ ->
        if (rating.toInt() > 0) {
          // The submit button is enabled here only; onSubmitClicked disables it again.
          getSubmitView().isEnabled = true
        } else {
          getRatingBar().rating = 1f
        }
      }
  }

  private fun populateTripDetails(ordersToPay: List<Order>) {

    contactCustomerSupportView.isEnabled = false

    // The fare is the sum of finalAmount over all orders.
    tvFare.text =
        AppUtils.formatPrice(ordersToPay.map { it.finalAmount }.sum())

    // Order start times are compared with compareValuesBy, so an order with a null startTime sorts
    // before any order that has one.
    val firstOrder = ordersToPay.sortedWith(OrderStartTimeComparator()).first()

    // Despite its name, this holds seconds: each time is cut to whole seconds before subtracting,
    // e.g. a 750 s gap shows as 12 and 30.
    val rideTimeDurationMs =
        if (firstOrder.trip?.endTime != null && firstOrder.trip?.startTime != null) {
          (Duration.millis(firstOrder.trip?.endTime!!.time)
              .standardSeconds -
              Duration.millis(firstOrder.trip?.startTime!!.time).standardSeconds)
        } else {
          // A missing start or end time shows as zero minutes and zero seconds.
          0L
        }

    tvDuration.text =
        AppUtils.formatText(
            this,
            getString(
                R.string.label_duration_format,
                (rideTimeDurationMs / 60).toString(),
                (rideTimeDurationMs % 60).toString()))

    // Without a start time the label keeps its layout default.
    if (firstOrder.trip != null && firstOrder.trip!!.startTime != null) {
      tvRideStartTime.text = getString(
          R.string.msg_ride_start_time, DateUtils.formatDate(
          firstOrder.trip!!.startTime!!,
          DateUtils.getDateFormat()
      )
      )
    }

    // the distance in km
    val rideDistance = ordersToPay.mapNotNull { it.trip?.totalMileage ?: 0.0 }
        .sum() / 1000 / ordersToPay.size

    // rideDistance is the mean per order in km. A missing mileage counts as 0.0 but still counts
    // in the divisor, e.g. 3000 m and 5000 m over 2 orders gives 4.0.
    tvDistance.text =
        if (rideDistance == 0.0)
          // Zero, including when every mileage is missing, shows the not-available label.
          getString(R.string.label_na)
        else
          AppUtils.formatText(
              this, getString(
              R.string.label_distance_km,
              AppUtils.formatDistanceKm(rideDistance)
          )
          )

  }

  @Suppress("DEPRECATION")
  private fun showPaymentInfo(order: Order) {
    // Add the payment method icon
    tripPaymentInfoView.visibility = View.VISIBLE
    rideDetailMiddleDivider.visibility = View.VISIBLE
    // Right-aligned while the icon row is shown; the fallback branch switches to START once that
    // row is hidden.
    tvPaymentDetailLink.gravity = Gravity.RIGHT
    // Html.fromHtml renders the underline; this overload is deprecated, hence the suppression.
    tvPaymentDetailLink.text = Html.fromHtml(
        "<u>" + getString(
            R.string.label_payment_detail
        ) + "</u>"
    )
    // payMethod is matched against enum names; both card providers share one display of last4 and
    // brand icon.
    if (TransactionMethod.STRIPE_CREDIT_CARD.name == order.payMethod ||
        TransactionMethod.RAPYD_CREDIT_CARD.name == order.payMethod
    ) {
      tvPaymentType.text =
          getString(R.string.format_card_number_ride, order.last4)
      tvPaymentTypeIcon.setImageResource(AppUtils.getCardBrandIcon(order.brand))
      tvPaymentTypeIcon.contentDescription = order.brand
    }
    else if (TransactionMethod.WALLET.name == order.payMethod) {
      tvPaymentType.text = getString(R.string.label_ewallet)
      tvPaymentTypeIcon.setImageResource(R.mipmap.icon_wallet)
      tvPaymentTypeIcon.contentDescription = tvPaymentType.text.toString()
    }
    else if (TransactionMethod.LINEPAY.name == order.payMethod) {
      tvPaymentType.text = getString(R.string.platform_linepay)
      tvPaymentTypeIcon.setImageResource(R.mipmap.icon_line_pay)
      tvPaymentTypeIcon.contentDescription = tvPaymentType.text.toString()
    }
    else if (TransactionMethod.PAYPAL.name == order.payMethod) {
      tvPaymentType.text = getString(R.string.platform_paypal)
      tvPaymentTypeIcon.setImageResource(R.mipmap.icon_paypal)
      tvPaymentTypeIcon.contentDescription = tvPaymentType.text.toString()
    }
    else if (TransactionMethod.STRIPE_GOOGLEPAY.name == order.payMethod) {
      tvPaymentType.text = getString(R.string.platform_googlepay)
      tvPaymentTypeIcon.setImageResource(R.mipmap.icon_google_pay)
      tvPaymentTypeIcon.contentDescription = tvPaymentType.text.toString()
    }
    else if (TransactionMethod.STRIPE_APPLEPAY.name == order.payMethod) {
      tvPaymentType.text = getString(R.string.platform_applepay)
      tvPaymentTypeIcon.setImageResource(R.mipmap.icon_apple_pay)
      tvPaymentTypeIcon.contentDescription = tvPaymentType.text.toString()
    }

    else {
      // An unrecognised method hides the icon and text row but keeps the payment detail link.
      tvPaymentTypeRootView.visibility = View.GONE
      tvPaymentDetailLink.gravity = Gravity.START
    }
  }

  /**
   * Returns true when the user never picked "not now" (timestamp 0), or when at least 7 whole days
   * have passed since they did. Days are counted since the epoch, so crossing a day boundary
   * counts even if under 24 hours passed.
   */
  private fun shouldShowRatePrompt(): Boolean {
    val lastRateTimestamp = SharedPreferenceMgr.getInstance().getNotRateAppTimestamp()
    val currentTimestamp = System.currentTimeMillis()
    return if (lastRateTimestamp > 0) {
      val daysSinceLastRate =
        Duration.millis(currentTimestamp).standardDays - Duration.millis(
            lastRateTimestamp
        ).standardDays
      daysSinceLastRate >= 7
    } else {
      true
    }
  }

  private fun showRatingOrFinish() {
    if (shouldShowRatePrompt() && getRatingBar().rating.toInt() in (4..5) &&
        AppUtils.isPlayStoreAvailable(this)
    ) {
      packageManager.getPackageInfo("com.android.vending", 0)
      val builder = CommonDialog.Builder(this)
      // The dialog cannot be cancelled, so only its two buttons close it, and both also finish the
      // activity.
      builder.setCancelable(false)
      builder
          .setMessageRes(R.string.label_rate_app_msg)
          .setTitleRes(R.string.label_rate_app_title)
          .setPositiveButton(getString(R.string.label_let_go)) { dialog, _ ->
            SharedPreferenceMgr.getInstance().markRateAppAlready()
            // markRateAppAlready above makes later submits finish at once. The market URI opens
            // this package's store listing.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            dialog.dismiss()
            finish()
          }
          .setNegativeButton(getString(R.string.label_not_now)) { dialog, _ ->
            SharedPreferenceMgr.getInstance().setNotRateAppTimestampNow()
            // The stored timestamp makes shouldShowRatePrompt hold the prompt back for 7 days.
            dialog.dismiss()
            finish()
          }
          .bindAll().show()
    } else {
      finish()
    }
  }

  @OnTextChanged(
      value = [R.id.etFeedContent],
      callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
  )
  fun onFeedbackContentChanged(text: CharSequence) {
    // Example: with a limit of 200 and 35 characters typed, 165 is shown in the primary color.
    // Empty text shows the full limit in gray.
    val feedbackCountRemained = feedbackContentLimit - text.length
    if (feedbackCountRemained == feedbackContentLimit) {
      txFeedbackContentCount.setTextColor(
          ContextCompat.getColor(
              this@SuccessRideActivity,
              R.color.color_font_gray
          )
      )
    } else {
      txFeedbackContentCount.setTextColor(
          ContextCompat.getColor(
              this@SuccessRideActivity,
              R.color.color_font_primary
          )
      )
    }
    txFeedbackContentCount.text = feedbackCountRemained.toString()
  }

  @OnClick(R.id.imgClose)
  fun onCloseClicked() {
    finish()
  }

  @OnClick(R.id.tvHelp)
  fun onHelpClicked() {
    // After opening the feedback screen, feedback is sent if there is text, or if there is no text
    // but a rating above 0.
    startActivity(FeedbackActivity.createIntent(this))

    if (StringUtils.isEmpty(etFeedContent.text.toString())) {
      if (rbRateRide.rating > 0) submitFeedback()
    } else {
      submitFeedback()
    }

    // Closes without waiting for submitResult.
    finish()
  }

  /**
   * Any touch not consumed by a child view hides the soft keyboard.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val imm =
      getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isActive) {
      imm.hideSoftInputFromWindow(etFeedContent.applicationWindowToken, 0)
    }
    return super.onTouchEvent(event)
  }

  @OnClick(R.id.tvRideSubmit)
  fun onSubmitClicked() {
    // Stops repeat taps from sending again; a later rating change re-enables it through the
    // listener from setupRatingBar.
    tvRideSubmit.isEnabled = false
    submitFeedback()
  }

  private fun submitFeedback() {
    // Trips without an id are dropped. An empty result is still sent; only a null orders list
    // sends nothing.
    val tripIds = orders?.mapNotNull { it.trip?.id }
    tripIds?.let {
      val ratingScore = getRatingBar().rating.toInt()
      val feedbackContent = etFeedContent.text.toString()
      // Falls back to an empty string when AppUtils returns no token.
      var deviceToken = ""
      AppUtils.getDeviceToken(this)?.let { deviceToken = it }
      getViewModel().submitFeedback(
          it,
          feedbackContent,
          ratingScore,
          deviceToken
      )
    }
  }

  @OnClick(R.id.tvPaymentDetailLink)
  fun onPaymentDetailClicked() {
    // Opens the payment detail for the first order's id, if it has one, and closes this screen
    // either way.
    orders?.firstOrNull()?.id?.let {
      startActivity(
          TripDetailPaymentActivity.createIntent(
              this, it
          )
      )
    }
    finish()
  }

  override fun getScreenName(): String {
    return "d_thank_4_choosing_neuron"
  }

  fun getSubmitView(): TextView {
    return tvRideSubmit
  }

  private fun getViewModel(): RideFeedbackViewModel {
    return viewModel
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to this screen logs the view again.
    val trips = orders?.mapNotNull { it.trip }
    AnalyticsTracker2.trackEvent("Trip EndTripThanks Viewed", trips = trips as ArrayList<Trip>?)
  }

  @Suppress("NestedLambdaShadowedImplicitParameter")
  class OrderStartTimeComparator : Comparator<Order> {
    override fun compare(o1: Order, o2: Order): Int {
      return compareValuesBy(o1, o2) { it.startTime }
    }
  }

  companion object {
    /**
     * The list is passed only if its runtime class is Serializable. Otherwise the extra is null
     * and init leaves orders null.
     */
    fun createIntent(context: Context, orders: List<Order>?): Intent {
      val intent = Intent(
          context, SuccessRideActivity::class.java
      )
      intent.putExtra("order_list", orders as? Serializable)
      return intent
    }
  }
}
