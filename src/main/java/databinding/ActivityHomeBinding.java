/*
 * Gives the home screen typed access to its views: the map with its labels and controls, banners,
 * the trip dashboard and scan actions. It also covers the vehicle, filter and station panels, and
 * the drawer with its profile row, menu items and footer. bind is the only factory, so the layout
 * must already be inflated. It builds the binding with the default component, and the constructor
 * resolves every view once. The binding observes no fields, so the hooks are empty or return
 * false.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hhyu.neuron.R;
import com.mapbox.maps.MapView;
import com.zensarix.business.ui.home.CarouselBanner;
import com.zensarix.business.ui.home.DrawerMenuItem;
import com.zensarix.business.view.component.StationPanelView;
import com.zensarix.business.view.component.TripDashboard;
import com.zensarix.business.view.fragment.VehicleFilterView;
import com.zensarix.business.view.fragment.VehiclePanelView;
import com.zensarix.business.view.uikit.EndTripToastView;
import com.zensarix.business.view.uikit.GeofenceBannerView;
import com.zensarix.business.view.uikit.HomeAdvertiseBannerView;
import com.zensarix.business.view.uikit.MapLeftControlView;
import com.zensarix.business.view.uikit.MapRightControlView;
import com.zensarix.business.view.uikit.NeuronActionBar;
import com.zensarix.business.view.uikit.ad.HomeMapBottomAd;

/**
 * Binding of layout/activity_home (HomeActivity): the views the screen reaches, looked up by id.
 * It has no variables.
 */
public class ActivityHomeBinding extends ViewDataBinding {

  /**
   * Like every field below, this is assigned once in the constructor and, being final, keeps that
   * view for the binding's lifetime.
   */
  @NonNull
  public final CoordinatorLayout homeRoot;
  /**
   * Map view from the Mapbox Maps library, held directly since no expressions bind to it.
   */
  @NonNull
  public final MapView mapView;
  @NonNull
  public final TextView zoomLabel;
  @NonNull
  public final LinearLayout panelsContainer;
  @NonNull
  public final NeuronActionBar neuronActionBar;
  @NonNull
  public final FrameLayout geofenceBannerContainer;
  @NonNull
  public final GeofenceBannerView geofenceBanner;
  /**
   * The beginner-mode container and its speed text are separate lookups, so both ids must be
   * present.
   */
  @NonNull
  public final LinearLayout beginnerModeContainer;
  @NonNull
  public final TextView beginnerSpeedText;
  @NonNull
  public final TextView mapScaleView;
  @NonNull
  public final MapLeftControlView mapLeftControl;
  @NonNull
  public final MapRightControlView mapRightControl;
  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View alertBar;
  /**
   * The bottom-area fields follow: a container, two images, a text, a banner container with its
   * carousel banner, the home banner and the trip dashboard.
   */
  @NonNull
  public final LinearLayout bottomContainer;
  @NonNull
  public final ImageView payPerRide;
  @NonNull
  public final ImageView helmetSelfie;
  @NonNull
  public final TextView misparking;
  @NonNull
  public final FrameLayout carouselBannerContainer;
  @NonNull
  public final CarouselBanner carouselBanner;
  @NonNull
  public final HomeAdvertiseBannerView homeBannerView;
  @NonNull
  public final TripDashboard tripDashboard;
  /**
   * The scan container and its two text actions are each found by their own lookup.
   */
  @NonNull
  public final LinearLayout scanContainer;
  @NonNull
  public final TextView scanToRide;
  @NonNull
  public final TextView scanGroupToRide;
  @NonNull
  public final HomeMapBottomAd bottomAdView;
  /**
   * Plain View as well, so no subclass methods are reachable without a cast.
   */
  @NonNull
  public final View navigationPlaceholder;
  @NonNull
  public final EndTripToastView flEndingTripToast;
  /**
   * Vehicle panel group: a LinearLayoutCompat, a LinearLayout and a VehiclePanelView, each found
   * separately by id.
   */
  @NonNull
  public final LinearLayoutCompat vehiclePanelLayout;
  @NonNull
  public final LinearLayout vehiclePanelContainer;
  @NonNull
  public final VehiclePanelView vehicleInfoView;
  /**
   * Filter group with the same shape: outer layout, FrameLayout container and the filter view.
   */
  @NonNull
  public final LinearLayoutCompat vehicleFilterLayout;
  @NonNull
  public final FrameLayout vehicleFilterContainer;
  @NonNull
  public final VehicleFilterView vehicleFilterView;
  /**
   * Station group with the same shape: outer layout, FrameLayout container and the station panel
   * view.
   */
  @NonNull
  public final LinearLayoutCompat stationLayout;
  @NonNull
  public final FrameLayout stationPanelContainer;
  @NonNull
  public final StationPanelView stationView;
  /**
   * Drawer-related fields follow: this FrameLayout, the profile row with avatar frame, image and
   * name, a close label, ten menu items and a footer of text views.
   */
  @NonNull
  public final FrameLayout drawer;
  @NonNull
  public final LinearLayout itemProfile;
  @NonNull
  public final FrameLayout avatarFrame;
  @NonNull
  public final ImageView userAvatar;
  @NonNull
  public final TextView userName;
  @NonNull
  public final TextView txMenuClose;
  /**
   * Ten DrawerMenuItem fields follow, one per menu entry. Adding an entry means a new field and a
   * matching lookup in the constructor.
   */
  @NonNull
  public final DrawerMenuItem menuSubscription;
  @NonNull
  public final DrawerMenuItem menuPayment;
  @NonNull
  public final DrawerMenuItem menuNotification;
  @NonNull
  public final DrawerMenuItem menuRewards;
  @NonNull
  public final DrawerMenuItem menuReferral;
  @NonNull
  public final DrawerMenuItem menuScootsafeAcademy;
  @NonNull
  public final DrawerMenuItem menuRiderSafety;
  @NonNull
  public final DrawerMenuItem menuExplore;
  @NonNull
  public final DrawerMenuItem menuFeedback;
  @NonNull
  public final DrawerMenuItem menuFaq;
  /**
   * Typed only as View, unlike the menu items around it.
   */
  @NonNull
  public final View lastActiveItem;
  @NonNull
  public final LinearLayout drawerFooter;
  @NonNull
  public final TextView tvTermsOfServices;
  @NonNull
  public final TextView tvPrivacyPolicy;
  @NonNull
  public final TextView tvInsurance;
  @NonNull
  public final TextView txAppVersion;
  @NonNull
  public final TextView updateVersion;

  /**
   * The zero passed to the parent is the observed-field count. Every lookup searches root and its
   * descendants, so a missing id leaves that field null. root must therefore be the inflated
   * activity_home tree or a view that contains it.
   */
  public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The order of lookups follows field order and does not change the results, since each
    // findViewById call is independent.
    this.homeRoot = root.findViewById(R.id.home_root);
    this.mapView = root.findViewById(R.id.map_view);
    this.zoomLabel = root.findViewById(R.id.zoom_label);
    this.panelsContainer = root.findViewById(R.id.panels_container);
    this.neuronActionBar = root.findViewById(R.id.neuron_action_bar);
    this.geofenceBannerContainer = root.findViewById(R.id.geofence_banner_container);
    this.geofenceBanner = root.findViewById(R.id.geofence_banner);
    this.beginnerModeContainer = root.findViewById(R.id.beginner_mode_container);
    this.beginnerSpeedText = root.findViewById(R.id.beginner_speed_text);
    this.mapScaleView = root.findViewById(R.id.map_scale_view);
    this.mapLeftControl = root.findViewById(R.id.map_left_control);
    this.mapRightControl = root.findViewById(R.id.map_right_control);
    this.alertBar = root.findViewById(R.id.alert_bar);
    this.bottomContainer = root.findViewById(R.id.bottom_container);
    this.payPerRide = root.findViewById(R.id.pay_per_ride);
    this.helmetSelfie = root.findViewById(R.id.helmet_selfie);
    this.misparking = root.findViewById(R.id.misparking);
    this.carouselBannerContainer = root.findViewById(R.id.carousel_banner_container);
    this.carouselBanner = root.findViewById(R.id.carousel_banner);
    this.homeBannerView = root.findViewById(R.id.home_banner_view);
    this.tripDashboard = root.findViewById(R.id.trip_dashboard);
    this.scanContainer = root.findViewById(R.id.scan_container);
    this.scanToRide = root.findViewById(R.id.scan_to_ride);
    this.scanGroupToRide = root.findViewById(R.id.scan_group_to_ride);
    this.bottomAdView = root.findViewById(R.id.bottom_ad_view);
    this.navigationPlaceholder = root.findViewById(R.id.navigation_placeholder);
    this.flEndingTripToast = root.findViewById(R.id.fl_ending_trip_toast);
    this.vehiclePanelLayout = root.findViewById(R.id.vehicle_panel_layout);
    this.vehiclePanelContainer = root.findViewById(R.id.vehicle_panel_container);
    this.vehicleInfoView = root.findViewById(R.id.vehicle_info_view);
    this.vehicleFilterLayout = root.findViewById(R.id.vehicle_filter_layout);
    this.vehicleFilterContainer = root.findViewById(R.id.vehicle_filter_container);
    this.vehicleFilterView = root.findViewById(R.id.vehicle_filter_view);
    this.stationLayout = root.findViewById(R.id.station_layout);
    this.stationPanelContainer = root.findViewById(R.id.station_panel_container);
    this.stationView = root.findViewById(R.id.station_view);
    this.drawer = root.findViewById(R.id.drawer);
    this.itemProfile = root.findViewById(R.id.item_profile);
    this.avatarFrame = root.findViewById(R.id.avatar_frame);
    this.userAvatar = root.findViewById(R.id.user_avatar);
    this.userName = root.findViewById(R.id.user_name);
    this.txMenuClose = root.findViewById(R.id.tx_menu_close);
    this.menuSubscription = root.findViewById(R.id.menu_subscription);
    this.menuPayment = root.findViewById(R.id.menu_payment);
    this.menuNotification = root.findViewById(R.id.menu_notification);
    this.menuRewards = root.findViewById(R.id.menu_rewards);
    this.menuReferral = root.findViewById(R.id.menu_referral);
    this.menuScootsafeAcademy = root.findViewById(R.id.menu_scootsafe_academy);
    this.menuRiderSafety = root.findViewById(R.id.menu_rider_safety);
    this.menuExplore = root.findViewById(R.id.menu_explore);
    this.menuFeedback = root.findViewById(R.id.menu_feedback);
    this.menuFaq = root.findViewById(R.id.menu_faq);
    this.lastActiveItem = root.findViewById(R.id.last_active_item);
    this.drawerFooter = root.findViewById(R.id.drawer_footer);
    this.tvTermsOfServices = root.findViewById(R.id.tv_terms_of_services);
    this.tvPrivacyPolicy = root.findViewById(R.id.tv_privacy_policy);
    this.tvInsurance = root.findViewById(R.id.tv_insurance);
    this.txAppVersion = root.findViewById(R.id.tx_app_version);
    this.updateVersion = root.findViewById(R.id.update_version);
  }

  /**
   * No inflate overload exists, so the caller inflates activity_home first and passes its root or
   * a view containing it.
   */
  @NonNull
  public static ActivityHomeBinding bind(View view) {
    // Constructs directly with the default component rather than through a layout-id lookup.
    return new ActivityHomeBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * Returns false for every id, telling the library that no variable is accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * Empty because this binding has no expressions to evaluate.
   */
  @Override
  protected void executeBindings() {
  }

  /**
   * Always false, so executePendingBindings finds nothing to run.
   */
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  /**
   * No field is observed, so no change is ever reported.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
