/*
 * Connects the home screen's layout to the activity. It finds the drawer, map, banners, dashboard,
 * menu entries and toasts in the inflated tree and assigns them to the activity's fields. Each
 * tappable control gets a debounced click listener that calls the matching activity method.
 * Controls that need only a handler, such as the history, FAQ and payment entries, are kept solely
 * in this object's private fields. unbind nulls every activity field, then detaches and drops each
 * stored listener view, and may run only once per binding.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;
import com.mapbox.mapboxsdk.maps.MapView;
import com.zensarix.business.view.component.InTripDashboard;
import com.zensarix.business.view.component.StationBanner;
import com.zensarix.business.view.uikit.GeofenceBannerView;
import com.zensarix.business.view.uikit.HomeAdvertiseBannerView;
import com.zensarix.business.view.uikit.MapLeftControlView;
import com.zensarix.business.view.uikit.MapRightControlView;
import com.zensarix.business.view.uikit.NeuronActionBar;
import com.zensarix.business.view.uikit.NeuronToast;
import com.zensarix.business.view.uikit.RefreshTextView;
import com.zensarix.business.view.uikit.SnackBarToastView;
import com.zensarix.business.view.uikit.VerifyEmailView;

public final class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, so a repeated unbind call throws instead of
   * clearing the fields twice.
   */
  private HomeActivity activity;

  /**
   * Each private View field here holds a clickable view so that unbind can remove its listener
   * later. For views bound only by method, this field is the single reference to the view, because
   * the activity has no field for it.
   */
  private View appVersionView;

  private View scanView;

  private View itemProfileView;

  private View updateVersionView;

  private View termsView;

  private View privacyPolicyView;

  private View exploreCafesView;

  private View helmetSelfieView;

  private View reportMisparkView;

  private View ridingRulesView;

  /**
   * This is a separate reference from the activity field of the same name. unbind clears the
   * activity's field first and this one later.
   */
  private View safetyCenterView;

  private View insuranceView;

  /**
   * Also shares its name with an activity field but is a separate reference. It is assigned the
   * same view object during construction.
   */
  private View menuCloseView;

  private View campaignView;

  private View subscriptionView;

  private View historyView;

  private View feedbackView;

  private View notificationView;

  private View paymentView;

  private View rewardsView;

  private View howToRideView;

  private View faqView;

  private View cancelReserveView;

  private View showMeWhereView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.activity = target;

    // Every lookup here is required. ButterKnife's Utils throws IllegalStateException, quoting the
    // description string, when an id is missing or a view has the wrong type. The layout must
    // therefore contain every id used in this constructor.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // A view that is both a field and a click target is found once. It is cast for the field and
    // kept raw for the listener. The description names both the field and the method, so a failure
    // message points at each.
    View view = Utils.findRequiredView(source, R.id.tx_app_version, "field 'txAppVersion' and method 'onAppVersionClick'");
    // castView is given only the field description, because the type check matters only to the
    // field. The handler never looks at the view's type.
    target.txAppVersion = Utils.castView(view, R.id.tx_app_version, "field 'txAppVersion'", TextView.class);
    appVersionView = view;
    // Debounced: a repeat tap that arrives before the listener re-enables itself is dropped. A
    // quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler is called with no arguments, and the clicked view v is ignored.
        target.onAppVersionClick();
      }
    });
    // Fields with no handler use the single-call typed lookup. Only views that also have a handler
    // go through the separate find and cast steps.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'tvVip'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivUserAvatar'", SimpleDraweeView.class);
    // The local view variable is reused for each clickable control. After this line, view and
    // scanView both hold the home_button_scan view, and the next lookup overwrites only view, not
    // the saved field.
    view = Utils.findRequiredView(source, R.id.home_button_scan, "field 'scanBtn' and method 'onScanQRCodePressed'");
    target.scanBtn = Utils.castView(view, R.id.home_button_scan, "field 'scanBtn'", LinearLayout.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanQRCodePressed();
      }
    });
    target.mapboxView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapboxView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.item_profile, "field 'itemProfile' and method 'onProfileClicked'");
    // Assigned without a cast, so the activity's itemProfile field accepts a plain View.
    target.itemProfile = view;
    itemProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
    target.stationBanner = Utils.findRequiredViewAsType(source, R.id.station_banner_view, "field 'stationBanner'", StationBanner.class);
    target.controlDashboard = Utils.findRequiredViewAsType(source, R.id.home_dashboard_control, "field 'controlDashboard'", InTripDashboard.class);
    target.txMessageUnread = Utils.findRequiredViewAsType(source, R.id.tx_message_unread, "field 'txMessageUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_version, "field 'txNewVersionUpdate' and method 'onUpdateAppClicked'");
    target.txNewVersionUpdate = Utils.castView(view, R.id.tv_update_version, "field 'txNewVersionUpdate'", TextView.class);
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_services, "field 'txTermsOfServices' and method 'onTermsServicesClicked'");
    target.txTermsOfServices = Utils.castView(view, R.id.tv_terms_of_services, "field 'txTermsOfServices'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsServicesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'txPrivacyPolicy' and method 'onPrivacyPolicyClicked'");
    target.txPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'txPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyClicked();
      }
    });
    target.txRatesSubscription = Utils.findRequiredViewAsType(source, R.id.tx_rates_subscription, "field 'txRatesSubscription'", TextView.class);
    // These two are found without a type check, so their fields hold plain Views.
    target.endingTripToast = Utils.findRequiredView(source, R.id.fl_ending_trip_toast, "field 'endingTripToast'");
    target.reserveVehicleBanner = Utils.findRequiredView(source, R.id.reserve_vehicle_banner, "field 'reserveVehicleBanner'");
    target.reserveVehicleTitle = Utils.findRequiredViewAsType(source, R.id.tx_reserve_vehicle_title, "field 'reserveVehicleTitle'", RefreshTextView.class);
    target.homeAdvertiseBanner = Utils.findRequiredViewAsType(source, R.id.advertise_banner, "field 'homeAdvertiseBanner'", HomeAdvertiseBannerView.class);
    target.txMapScale = Utils.findRequiredViewAsType(source, R.id.tx_map_scale, "field 'txMapScale'", TextView.class);
    target.geofenceBannerView = Utils.findRequiredViewAsType(source, R.id.home_geofence_banner, "field 'geofenceBannerView'", GeofenceBannerView.class);
    target.mNeuronActionBar = Utils.findRequiredViewAsType(source, R.id.neuron_action_bar, "field 'mNeuronActionBar'", NeuronActionBar.class);
    target.bannerShadowView = Utils.findRequiredView(source, R.id.view_banner_shadow, "field 'bannerShadowView'");
    target.mVerifyTipsView = Utils.findRequiredViewAsType(source, R.id.verify_email_view, "field 'mVerifyTipsView'", VerifyEmailView.class);
    // Explore cafes, helmet selfie, riding rules and safety center are stored on the activity as
    // plain Views, like itemProfile. The other handler views that have fields are cast to
    // TextView, LinearLayout or ImageView.
    view = Utils.findRequiredView(source, R.id.item_explore_cafes, "field 'mItemExploreCafes' and method 'onExploreCafesClick'");
    target.mItemExploreCafes = view;
    exploreCafesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExploreCafesClick();
      }
    });
    target.txExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'txExplore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_helmet_selfie, "field 'btnHelmetSelfie' and method 'onHelmetSelfieClicked'");
    target.btnHelmetSelfie = view;
    helmetSelfieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelmetSelfieClicked();
      }
    });
    target.switchToastView = Utils.findRequiredViewAsType(source, R.id.nt_switch_vehicle_view, "field 'switchToastView'", NeuronToast.class);
    view = Utils.findRequiredView(source, R.id.btn_report_misparked_scooter, "field 'btnReportMisparkScooter' and method 'onReportMisparkedScooterClicked'");
    target.btnReportMisparkScooter = Utils.castView(view, R.id.btn_report_misparked_scooter, "field 'btnReportMisparkScooter'", TextView.class);
    reportMisparkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportMisparkedScooterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_riding_rules, "field 'ridingRuleView' and method 'onRidingRulesClick'");
    target.ridingRuleView = view;
    ridingRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRidingRulesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_safety_center, "field 'safetyCenterView' and method 'onSafetySchoolClicked'");
    target.safetyCenterView = view;
    safetyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSafetySchoolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insurance, "field 'txInsurance' and method 'onInsuranceClicked'");
    target.txInsurance = Utils.castView(view, R.id.tv_insurance, "field 'txInsurance'", TextView.class);
    insuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInsuranceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_menu_close, "field 'menuCloseView' and method 'onMenuCloseClicked'");
    target.menuCloseView = Utils.castView(view, R.id.tx_menu_close, "field 'menuCloseView'", TextView.class);
    menuCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuCloseClicked();
      }
    });
    // The left and right map control overlays are typed lookups. A layout that uses another class
    // for either of them fails here, at bind time, rather than later.
    target.coordinatorLeftControlView = Utils.findRequiredViewAsType(source, R.id.coordinator_left_control_view, "field 'coordinatorLeftControlView'", MapLeftControlView.class);
    target.coordinatorRightControlView = Utils.findRequiredViewAsType(source, R.id.coordinator_right_control_view, "field 'coordinatorRightControlView'", MapRightControlView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_per_ride_campaign, "field 'ivCampaign' and method 'onPayPerRideCampaign'");
    target.ivCampaign = Utils.castView(view, R.id.iv_pay_per_ride_campaign, "field 'ivCampaign'", ImageView.class);
    campaignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayPerRideCampaign();
      }
    });
    target.ivPhotoPreviewView = Utils.findRequiredViewAsType(source, R.id.iv_photo_preview, "field 'ivPhotoPreviewView'", SimpleDraweeView.class);
    target.feedbackSnackbar = Utils.findRequiredViewAsType(source, R.id.feedback_snackbar, "field 'feedbackSnackbar'", SnackBarToastView.class);
    // From here on, each view is bound only for its handler. The description mentions just the
    // method, and the activity gets no field, so the private field is the only reference unbind
    // can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.subscription_setting, "method 'onSubscriptionClicked'");
    subscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscriptionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_history, "method 'onHistoryClicked'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHistoryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onFeedbackClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_notification, "method 'onNotificationClicked'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_setting, "method 'onPaymentClicked'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rewards, "method 'onRewardsClicked'");
    rewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_how_to_ride, "method 'onHowToRideLeftNavClick'");
    howToRideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHowToRideLeftNavClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_faq, "method 'onFAQClick'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_reserve, "method 'onCancelReserveClicked'");
    cancelReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelReserveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_me_where, "method 'onShowMeWhereClicked'");
    showMeWhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMeWhereClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the stored activity once. The rest of unbind works through this local copy after the
    // field is cleared.
    HomeActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else marks this binding as spent. Any later unbind
    // call then fails the check above.
    this.activity = null;

    // After this block, every activity view field bound in the constructor reads null. Code in the
    // activity that runs after unbind must therefore not assume these views exist.
    target.drawerLayout = null;
    target.txAppVersion = null;
    target.tvUserName = null;
    target.tvVip = null;
    target.ivUserAvatar = null;
    target.scanBtn = null;
    target.mapboxView = null;
    target.itemProfile = null;
    target.stationBanner = null;
    target.controlDashboard = null;
    target.txMessageUnread = null;
    target.txNewVersionUpdate = null;
    target.txTermsOfServices = null;
    target.txPrivacyPolicy = null;
    target.txRatesSubscription = null;
    target.endingTripToast = null;
    target.reserveVehicleBanner = null;
    target.reserveVehicleTitle = null;
    target.homeAdvertiseBanner = null;
    target.txMapScale = null;
    target.geofenceBannerView = null;
    target.mNeuronActionBar = null;
    target.bannerShadowView = null;
    target.mVerifyTipsView = null;
    target.mItemExploreCafes = null;
    target.txExplore = null;
    target.btnHelmetSelfie = null;
    target.switchToastView = null;
    target.btnReportMisparkScooter = null;
    target.ridingRuleView = null;
    target.safetyCenterView = null;
    target.txInsurance = null;
    target.menuCloseView = null;
    target.coordinatorLeftControlView = null;
    target.coordinatorRightControlView = null;
    target.ivCampaign = null;
    target.ivPhotoPreviewView = null;
    target.feedbackSnackbar = null;

    // Listeners are removed through the stored views, not through the activity's fields. Those
    // fields were nulled above, and ten of the handler views never had an activity field. Removing
    // each listener also drops its captured reference to the activity.
    appVersionView.setOnClickListener(null);
    appVersionView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    itemProfileView.setOnClickListener(null);
    itemProfileView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    exploreCafesView.setOnClickListener(null);
    exploreCafesView = null;
    helmetSelfieView.setOnClickListener(null);
    helmetSelfieView = null;
    reportMisparkView.setOnClickListener(null);
    reportMisparkView = null;
    ridingRulesView.setOnClickListener(null);
    ridingRulesView = null;
    safetyCenterView.setOnClickListener(null);
    safetyCenterView = null;
    insuranceView.setOnClickListener(null);
    insuranceView = null;
    // This is the binding's own menuCloseView field. The activity's field of the same name was
    // already nulled above.
    menuCloseView.setOnClickListener(null);
    menuCloseView = null;
    campaignView.setOnClickListener(null);
    campaignView = null;
    subscriptionView.setOnClickListener(null);
    subscriptionView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    rewardsView.setOnClickListener(null);
    rewardsView = null;
    howToRideView.setOnClickListener(null);
    howToRideView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    cancelReserveView.setOnClickListener(null);
    cancelReserveView = null;
    showMeWhereView.setOnClickListener(null);
    showMeWhereView = null;
  }
}
