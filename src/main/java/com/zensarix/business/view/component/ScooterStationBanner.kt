/*
 * Shows a card that summarises either a scooter or a station, filled in by bindScooter or
 * bindStation. bindWalkingRoute can then add a travel-time line. The constructor inflates the
 * layout and binds its child views, so every bind method can use them right away. Reserve and beep
 * taps go to mListener, and photo taps open the matching detail screen. The photo preview view is
 * never assigned in this class, so each ?. use of it does nothing while it is null.
 */
package com.zensarix.business.view.component

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.drawee.view.SimpleDraweeView
import com.hhyu.neuron.R
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.zensarix.business.model.ReserveScooter
import com.zensarix.business.model.Scooter
import com.zensarix.business.model.Station
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.NeuronUtils
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.ScooterDetailActivity
import com.zensarix.business.view.activity.StationDetailActivity
import com.zensarix.business.view.uikit.TweakableOutlineProvider
import kotlin.math.roundToInt

class ScooterStationBanner : CardView {

  /**
   * ButterKnife.bind in initView fills these fields, and reading one before that call throws
   * because they are lateinit.
   */
  @BindView(R.id.tv_top_view) lateinit var txBannerTopView: TextView
  @BindView(R.id.tv_bottom_view) lateinit var txBannerBottomView: TextView
  @BindView(R.id.left_icon_view) lateinit var mBannerLeftPhotoView: View
  @BindView(R.id.iv_battery) lateinit var mBatteryView: ImageView
  @BindView(R.id.btn_reserve) lateinit var btnReserve: TextView

  @BindView(R.id.iv_scooter_beep) lateinit var ivScooterBeep: ImageView

  @BindView(R.id.tx_walking_time) lateinit var txWalkingView: TextView

  //Scooter Station Preview
  var ivPhotoPreviewView: SimpleDraweeView? = null

  /**
   * While this is null, reserve and beep taps do nothing.
   */
  var mListener: ScooterBannerListener ?= null

  constructor(
    context: Context,
    attrs: AttributeSet?) : super(context, attrs) {

    initView(context)
  }

  /**
   * Inflation must come before ButterKnife.bind, because binding looks up the ids among the
   * children just inflated into this card.
   */
  private fun initView(context: Context) {
    LayoutInflater.from(context)
      .inflate(R.layout.scooter_station_header, this)
    ButterKnife.bind(this)
  }

  /**
   * GONE rather than INVISIBLE, so neither view keeps taking layout space.
   */
  fun hide() {
    visibility = View.GONE
    ivPhotoPreviewView?.visibility = View.GONE
  }

  fun slideOutAndHide() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_bottom)
    startAnimation(animation)
    ivPhotoPreviewView?.startAnimation(animation)
    // Both views share one animation and are set GONE only when it ends, so the slide plays before
    // they vanish.
    animation.setAnimationListener(object : Animation.AnimationListener{
      override fun onAnimationRepeat(animation: Animation?) {

      }

      override fun onAnimationEnd(animation: Animation?) {
        hide()
      }

      override fun onAnimationStart(animation: Animation?) {

      }

    })
  }

  fun bindScooter(scooter: Scooter) {
    txWalkingView.visibility = View.GONE
    txBannerTopView.text = AppUtils.formatText(
      context,
      context.getString(R.string.label_remaing_distance, scooter.remainingRange))
    txBannerBottomView.text =
      AppUtils.buildImeiText(context, scooter.qrCode.toString())

    mBannerLeftPhotoView.visibility = View.VISIBLE
    mBatteryView.setImageResource(AppUtils.batteryIconRes(scooter.remainingBattery))

    // Without a photo, the old click listener is swapped for the no-op one, so a tap cannot open
    // the detail screen of an item bound earlier.
    if (scooter.photoView == null) {
      ivPhotoPreviewView?.visibility = View.GONE
      ivPhotoPreviewView?.setOnClickListener(NoOpScooterClickListener)
    } else {
      val animation = AnimationUtils.makeInChildBottomAnimation(context)
      ivPhotoPreviewView?.setImageURI(scooter.photoView?.small)
      ivPhotoPreviewView?.startAnimation(animation)
      ivPhotoPreviewView?.visibility = View.VISIBLE
      ivPhotoPreviewView?.setOnClickListener {
        context.startActivity(
          ScooterDetailActivity.createIntent(context, scooter)
        )
      }
    }

    // The reserve button is hidden only for the scooter whose id matches the vehicle in the stored
    // reservation.
    val reserveScooter = SharedPreferenceMgr.getInstance().getVehicleReservation()
    btnReserve.visibility = if(reserveScooter?.vehicle?.id == scooter.id) View.GONE else View.VISIBLE
    btnReserve.setOnClickListener{
      mListener?.onReserveClick(scooter)
    }

    // The beep button shows only for isN3Scooter scooters and is hidden for others, so it does not
    // linger from a previous binding.
    if(scooter.isN3Scooter){
      ivScooterBeep.visibility = View.VISIBLE
      ivScooterBeep.setOnClickListener{
        mListener?.onBeepClick(scooter)
      }
      // Outline providers and elevation exist only from API 21. The outline built with this radius
      // shapes the shadow cast by the 4f elevation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // calculate the radius in px
        val radius = context.resources.getDimensionPixelOffset(R.dimen.space_xlarger).toFloat()
        // set outline provider on ImageView
        ivScooterBeep.setOutlineProvider(
          TweakableOutlineProvider(radius, 1f, 1f, 0, 0)
        )
        ivScooterBeep.setElevation(4f)
      }
    }else{
      ivScooterBeep.visibility = View.GONE
    }
  }

  public fun bindStation(station: Station?) {
    // Scooter-only parts are hidden here. The walking line is INVISIBLE rather than GONE, so it
    // keeps its space in the layout.
    btnReserve.visibility = View.GONE
    txWalkingView.visibility = View.INVISIBLE
    mBannerLeftPhotoView.visibility = View.GONE

    ivScooterBeep.visibility = View.GONE

    // A null station leaves both texts empty and falls through to the no-photo branch below.
    txBannerTopView.text = station?.name
    txBannerBottomView.text = station?.description
    startAnimation(AnimationUtils.makeInChildBottomAnimation(context))

    if (station?.photoView?.small != null) {
      val animation = AnimationUtils.makeInChildBottomAnimation(context)
      ivPhotoPreviewView?.setImageURI(station.photoView?.small)
      ivPhotoPreviewView?.startAnimation(animation)
      ivPhotoPreviewView?.visibility = View.VISIBLE
      ivPhotoPreviewView?.setOnClickListener{
        context.startActivity(
          StationDetailActivity.createIntent(context, station)
        )
      }
    }else {
      ivPhotoPreviewView?.visibility = View.GONE
      ivPhotoPreviewView?.setOnClickListener(NoOpStationClickListener)
    }

  }

  fun bindWalkingRoute(route: DirectionsRoute, isWalkAccess: Boolean, vehicleType: String?) {
    // The route duration is in seconds and is rounded before formatting, so 125.6 becomes 126.
    txWalkingView.text = NeuronUtils.formatWalkingTime(
      context,
      route.duration().roundToInt())
    txWalkingView.visibility = View.VISIBLE
    // Walking access takes priority. Otherwise EBIKE gets the e-bike icon, while SCOOTER, any
    // other type, or null keep the scooter icon.
    var imgRes = R.mipmap.icon_scooter_mini
    if (isWalkAccess) {
      imgRes = R.mipmap.ic_man_walking
    } else {
      if (vehicleType == "EBIKE") {
        imgRes = R.mipmap.icon_histroy_ebike
      } else if (vehicleType == "SCOOTER") {
        imgRes = R.mipmap.icon_scooter_mini
      }
    }
    // The icon sits to the left of the text, and the zeros leave the other sides without a
    // drawable.
    txWalkingView.setCompoundDrawablesWithIntrinsicBounds(imgRes, 0, 0, 0)
  }

  fun animateIn() {
    startAnimation(AnimationUtils.makeInChildBottomAnimation(context))
  }

  /**
   * Hides the reserve button while isReserve is true and shows it otherwise, whatever item is
   * currently bound.
   */
  fun updateReserveState(reserveScooter: ReserveScooter) {
    if(reserveScooter.isReserve) btnReserve.visibility = View.GONE else btnReserve.visibility = View.VISIBLE
  }
}
