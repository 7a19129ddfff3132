/*
 * Turns layout resource ids and view tags into data-binding objects for 280 layouts, and turns
 * tags back into ids. A SparseIntArray filled when the class loads maps each R.layout id to a
 * small local key. getDataBinder switches on that key, requires the root view's tag to equal
 * exactly "layout/<name>_0", and constructs that layout's binding class. getLayoutId takes the
 * reverse path through a HashMap in a nested class that is built on first use, and
 * convertBrIdToString names BR id 0. Unknown ids give null or 0, and collectDependencies names one
 * further mapper.
 */
package com.zensarix.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hhyu.neuron.R;

import databinding.ActivityAccountDeletionBinding;
import databinding.ActivityActiveRidesBinding;
import databinding.ActivityAddPaymentCardBindingImpl;
import databinding.ActivityAttractionsBinding;
import databinding.ActivityBadParkingBindingImpl;
import databinding.ActivityConcessionBinding;
import databinding.ActivityConcessionDiscountBinding;
import databinding.ActivityConfirmPaymentBinding;
import databinding.ActivityContainerBindingImpl;
import databinding.ActivityDebugBinding;
import databinding.ActivityDrivingLicenseBinding;
import databinding.ActivityEditEvidenceBinding;
import databinding.ActivityEducationBindingImpl;
import databinding.ActivityEmailBindingImpl;
import databinding.ActivityEmailExistingBinding;
import databinding.ActivityEnterEvidenceFullNameBinding;
import databinding.ActivityEvidenceSubmitSuccessBinding;
import databinding.ActivityFeedbackBinding;
import databinding.ActivityFragmentContainerBinding;
import databinding.ActivityGalleryBinding;
import databinding.ActivityGeospatialBindingImpl;
import databinding.ActivityHelmetRequirePhotoPreviewBinding;
import databinding.ActivityHelmetSelfieBinding;
import databinding.ActivityHelmetSelfiePreviewBinding;
import databinding.ActivityHomeBinding;
import databinding.ActivityImageCaptureBinding;
import databinding.ActivityImageSelectorBinding;
import databinding.ActivityInputQrcodeBindingImpl;
import databinding.ActivityInputShopQrcodeBinding;
import databinding.ActivityInsuranceIntroduceBindingImpl;
import databinding.ActivityKickstandBindingImpl;
import databinding.ActivityMalfunctionTripBinding;
import databinding.ActivityManageRiderBinding;
import databinding.ActivityNeuronWebviewBinding;
import databinding.ActivityNoStartingDetailBinding;
import databinding.ActivityNotificationBindingImpl;
import databinding.ActivityOrgDiscountBinding;
import databinding.ActivityParkingPhotoBinding;
import databinding.ActivityParkingPhotoPreviewBindingImpl;
import databinding.ActivityPassBindingImpl;
import databinding.ActivityPaymentBinding;
import databinding.ActivityPaymentMethodBinding;
import databinding.ActivityPayperRideBinding;
import databinding.ActivityPhoneNumberLoginBinding;
import databinding.ActivityPreAuthorizationBinding;
import databinding.ActivityProfileBinding;
import databinding.ActivityPurchasePassSuccessBinding;
import databinding.ActivityReactionTestBinding;
import databinding.ActivityReceiveCommumicationsUkBinding;
import databinding.ActivityReceivePushBinding;
import databinding.ActivityReferralBinding;
import databinding.ActivityReviewEvidenceBinding;
import databinding.ActivityRewardsBindingImpl;
import databinding.ActivityRezdyProductDetailBinding;
import databinding.ActivityRiderSafetyBindingImpl;
import databinding.ActivitySafeQuizlSuccessBinding;
import databinding.ActivityScanBinding;
import databinding.ActivityScanToParkBinding;
import databinding.ActivityScanToRideBinding;
import databinding.ActivityScootSafeBinding;
import databinding.ActivitySelectPaymentMethodsBinding;
import databinding.ActivitySettingBinding;
import databinding.ActivityShopListBinding;
import databinding.ActivityShopOfferBinding;
import databinding.ActivityShopOfferRedeemBindingImpl;
import databinding.ActivityShopOfferRedeemedBinding;
import databinding.ActivitySnapToEndBindingImpl;
import databinding.ActivityTermsServiceBinding;
import databinding.ActivityTopUpBindingImpl;
import databinding.ActivityTopUpSuccessBinding;
import databinding.ActivityTripHistoryBinding;
import databinding.ActivityTripRatingBindingImpl;
import databinding.ActivityUnregistedHomeBinding;
import databinding.ActivityUploadEvidenceBindingImpl;
import databinding.ActivityUseTrackUkBinding;
import databinding.ActivityUserInsuranceDetailBinding;
import databinding.ActivityVerifyEmailBinding;
import databinding.ActivityVerifyEmailSuccessBinding;
import databinding.ActivityVerifyOtpBinding;
import databinding.ActivityWebviewBinding;
import databinding.AdHomeMapBottomBinding;
import databinding.AdHomeVehicleDetailTopBinding;
import databinding.AdScanDialogBottomBinding;
import databinding.AdTripSummaryTopBinding;
import databinding.DialogAppUpgradeBindingImpl;
import databinding.DialogCanNotParkingBindingImpl;
import databinding.DialogChangePassStartDateBinding;
import databinding.DialogCityNotificationBinding;
import databinding.DialogCommonTitleMessageBinding;
import databinding.DialogConfirmLocationBinding;
import databinding.DialogDangerousDrivingBinding;
import databinding.DialogDebugLottieBinding;
import databinding.DialogDebugUiBinding;
import databinding.DialogDrivingLicenseFailureBinding;
import databinding.DialogDrivingLicenseRequisiteBinding;
import databinding.DialogEnableLiveLocationBinding;
import databinding.DialogEnterEvidenceBinding;
import databinding.DialogEnterTopUpAmountBindingImpl;
import databinding.DialogGroupRideBinding;
import databinding.DialogInsideNoridingZoneBinding;
import databinding.DialogLoadingDotBinding;
import databinding.DialogLockVehicleBinding;
import databinding.DialogNeuronBottomSheetBindingImpl;
import databinding.DialogNoHelmetDetectedBinding;
import databinding.DialogNotAllowParkingBinding;
import databinding.DialogParkingCheckBindingImpl;
import databinding.DialogParkingTimeoutBinding;
import databinding.DialogPassPurchaseBindingImpl;
import databinding.DialogPassPurchaseSuccessBindingImpl;
import databinding.DialogPaymentMethodDetailBinding;
import databinding.DialogPreferenceEditorBindingImpl;
import databinding.DialogReactionTestFailBinding;
import databinding.DialogReactionTestRuleBinding;
import databinding.DialogReactionTestStartBinding;
import databinding.DialogRedeemCouponBinding;
import databinding.DialogReturnHelmetBinding;
import databinding.DialogShareLiveLocationBinding;
import databinding.DialogShopOfferDetailBinding;
import databinding.DialogShortTripFeedbackBinding;
import databinding.DialogSidewalkRiddingBinding;
import databinding.DialogTandemRiddingBinding;
import databinding.DialogUnlockHelmetBinding;
import databinding.DialogUnlockVehicleBinding;
import databinding.DialogVerifyOrganizationEmailBindingImpl;
import databinding.EmptyCouponViewBindingImpl;
import databinding.FragmentActivePassBinding;
import databinding.FragmentAddRiderBindingImpl;
import databinding.FragmentAddRiderUkBinding;
import databinding.FragmentAgeDeclarationBinding;
import databinding.FragmentAgeVerificationBinding;
import databinding.FragmentAllowCameraBindingImpl;
import databinding.FragmentCameraPreviewBindingImpl;
import databinding.FragmentChosePhotoBindingImpl;
import databinding.FragmentCreditCardListBindingImpl;
import databinding.FragmentDebugBindingImpl;
import databinding.FragmentDebugBleBinding;
import databinding.FragmentDebugConfigurationBinding;
import databinding.FragmentDebugToolBinding;
import databinding.FragmentGeospatialBindingImpl;
import databinding.FragmentHowToTakePhotoBinding;
import databinding.FragmentMeidaPreviewBinding;
import databinding.FragmentNeuronCouponBinding;
import databinding.FragmentParkingPhotoBinding;
import databinding.FragmentPassDetailBindingImpl;
import databinding.FragmentPassListBindingImpl;
import databinding.FragmentScannerBinding;
import databinding.FragmentSingleChoiceBinding;
import databinding.FragmentSurveyBinding;
import databinding.FragmentTakeCardPhotoBinding;
import databinding.FragmentTakePhotoBindingImpl;
import databinding.FragmentTripHistoryBinding;
import databinding.FragmentTripRatingBindingImpl;
import databinding.FragmentTripReceiptBinding;
import databinding.FragmentTripSummaryBinding;
import databinding.FragmentVehicleParkingPhotoBinding;
import databinding.HelmetRequireTakePhotoBinding;
import databinding.HomeActionbarViewBinding;
import databinding.ItemActiveRideBinding;
import databinding.ItemAdvertisementBinding;
import databinding.ItemAttachedImageBinding;
import databinding.ItemBleBinding;
import databinding.ItemBleCommandBinding;
import databinding.ItemBulletBinding;
import databinding.ItemDebugFeatureBindingImpl;
import databinding.ItemDeletionQuizBinding;
import databinding.ItemDrawerMenuBinding;
import databinding.ItemEmptyCouponBindingImpl;
import databinding.ItemGalleryBinding;
import databinding.ItemHistoryOrderBinding;
import databinding.ItemHistoryOrderOutstadingFooterBinding;
import databinding.ItemHistoryOrderOutstadingHeaderBinding;
import databinding.ItemImgSelBinding;
import databinding.ItemMalfunctionTripBinding;
import databinding.ItemNeuronCouponBinding;
import databinding.ItemNotificationBindingImpl;
import databinding.ItemOrderItemBinding;
import databinding.ItemPassBindingImpl;
import databinding.ItemPaymentMethodBinding;
import databinding.ItemPaymentPlatformBinding;
import databinding.ItemPlaceholderBinding;
import databinding.ItemProfileAccessBinding;
import databinding.ItemProfileAdBinding;
import databinding.ItemProfileDataDetailBinding;
import databinding.ItemProfileIconTitleBinding;
import databinding.ItemProfileTitleDescriptionOpenBinding;
import databinding.ItemRezdyProductBinding;
import databinding.ItemRiderBinding;
import databinding.ItemRidingRuleBinding;
import databinding.ItemShopOfferBinding;
import databinding.ItemShortTripTagBinding;
import databinding.ItemSingleChoiceBinding;
import databinding.ItemSpecialDiscountBinding;
import databinding.ItemStoreListBinding;
import databinding.ItemSurveyQustionOptionBinding;
import databinding.ItemTripImprovementBindingImpl;
import databinding.ItemTripPurposeBindingImpl;
import databinding.ItemWidgetSimpleTextBindingImpl;
import databinding.ItemWidgetTripSelectBinding;
import databinding.LayoutBubbleBinding;
import databinding.LayoutBulletViewBinding;
import databinding.LayoutCarouselBannerBinding;
import databinding.LayoutCityRuleBinding;
import databinding.LayoutEvidenceCardBinding;
import databinding.LayoutGeofenceViewBinding;
import databinding.LayoutHowToRideEbikeBinding;
import databinding.LayoutHowToRideItemBinding;
import databinding.LayoutHowToRideScooterBinding;
import databinding.LayoutIncidentSubmitButtonBinding;
import databinding.LayoutIncidentTextViewBinding;
import databinding.LayoutIntripDetailBinding;
import databinding.LayoutLoginTypeBinding;
import databinding.LayoutMessageBannerBinding;
import databinding.LayoutMessageViewBinding;
import databinding.LayoutNeuronTextFieldBinding;
import databinding.LayoutNeuronTextareaBinding;
import databinding.LayoutNeuronTextviewBinding;
import databinding.LayoutNoStartingZoneWramBinding;
import databinding.LayoutPageHeaderBinding;
import databinding.LayoutPassBaseInfoBinding;
import databinding.LayoutPassDetailPurchasedBinding;
import databinding.LayoutPassDetailUnpurchasedBinding;
import databinding.LayoutPassFareBinding;
import databinding.LayoutPassPriceInfoBinding;
import databinding.LayoutPassSubscriptionBinding;
import databinding.LayoutPassTimeRangeBinding;
import databinding.LayoutPaymentMethodBinding;
import databinding.LayoutProfileUkBinding;
import databinding.LayoutPropertyPreferenceBinding;
import databinding.LayoutReceiptDetailViewBinding;
import databinding.LayoutReceiptItemViewBinding;
import databinding.LayoutRiderSafetyItemBinding;
import databinding.LayoutSurveyQuestionBinding;
import databinding.LayoutTogglePreferenceBinding;
import databinding.LayoutTripDashboardBinding;
import databinding.LayoutTripRatingCardBinding;
import databinding.LayoutTripRouteViewBinding;
import databinding.LayoutWidgetAttachedImageBinding;
import databinding.LayoutWidgetCityServiceSelectBinding;
import databinding.LayoutWidgetDateTimePickBinding;
import databinding.LayoutWidgetDescriptionBinding;
import databinding.LayoutWidgetDropdownMenuBinding;
import databinding.LayoutWidgetGroupCheckboxBinding;
import databinding.LayoutWidgetGroupInputBinding;
import databinding.LayoutWidgetTripSelectBindingImpl;
import databinding.LayoutZoneRuleBinding;
import databinding.LayoutZonesAndRidingRulesBindingImpl;
import databinding.NeuronToastBinding;
import databinding.ParkingAcceptConvenienceFeeBinding;
import databinding.PassFooterBinding;
import databinding.PassHeaderBinding;
import databinding.PaymentReceiptItemBinding;
import databinding.RealTimeParkingErrorBinding;
import databinding.ToastFeedbackBinding;
import databinding.ViewBottomContactBinding;
import databinding.ViewCameraAccessBinding;
import databinding.ViewEndTripToastBinding;
import databinding.ViewEvidenceStatusBinding;
import databinding.ViewGeofenceCalloutBinding;
import databinding.ViewMapLeftControlBinding;
import databinding.ViewMapRightControlBinding;
import databinding.ViewNeuronEditTextBinding;
import databinding.ViewNeuronLabelBinding;
import databinding.ViewNeuronScanBinding;
import databinding.ViewNeuronSpinnerBinding;
import databinding.ViewNeuronTextviewBinding;
import databinding.ViewPassBenefitBinding;
import databinding.ViewPhotoBinding;
import databinding.ViewPromptBinding;
import databinding.ViewRegisterProgressBinding;
import databinding.ViewSelectedVehicleBinding;
import databinding.ViewSinglePhotoPreviewBinding;
import databinding.ViewSnackbarToastBinding;
import databinding.ViewStationCalloutBinding;
import databinding.ViewStationPanelBinding;
import databinding.ViewTakePhotoBottomTabLayoutBinding;
import databinding.ViewTitleDescriptionBinding;
import databinding.ViewVehicleBatteryBinding;
import databinding.ViewVehicleCalloutBinding;
import databinding.ViewVehicleFilterBinding;
import databinding.ViewVehiclePanelBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields. All lookup data lives in static tables that are written only
 * while the class or one of its nested holders is initialised, and every method here only reads
 * them afterwards, so separate instances answer every call the same way. The four overridden
 * methods form two pairs. The getDataBinder overloads go from a resource id plus views to a
 * binding. getLayoutId and convertBrIdToString translate between an int and a string, one in each
 * direction.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These values are local keys used only inside this class. They never reach callers. They must
   * be unique and greater than zero, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not our layout". The sequence is dense, from 1 to 280, in the
   * alphabetical order of the resource names up to 274. Renumbering is harmless as long as both rules still
   * hold and the switch labels still match.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDELETION = 1;

  /**
   * Keys 1 to 21 follow the order of the activity_ resource names, from activity_account_deletion
   * through activity_geospatial. The two helmet-require layouts that sort next by name carry 276
   * and 277 instead, and numbering resumes at 22 with activity_helmet_selfie. Where a constant
   * sits among these declarations has no effect at run time; only its value matters, through the
   * put that stores it and the case label that matches it.
   */
  private static final int LAYOUT_ACTIVITYACTIVERIDES = 2;

  /**
   * Key 3. Its case is the first in the switch to construct a class whose name ends in
   * BindingImpl, ActivityAddPaymentCardBindingImpl. Several of its neighbours build classes ending
   * in plain Binding, so the suffix cannot be predicted from the key or the layout name.
   */
  private static final int LAYOUT_ACTIVITYADDPAYMENTCARD = 3;

  private static final int LAYOUT_ACTIVITYATTRACTIONS = 4;

  private static final int LAYOUT_ACTIVITYBADPARKING = 5;

  private static final int LAYOUT_ACTIVITYCONCESSION = 6;

  private static final int LAYOUT_ACTIVITYCONCESSIONDISCOUNT = 7;

  private static final int LAYOUT_ACTIVITYCONFIRMPAYMENT = 8;

  private static final int LAYOUT_ACTIVITYCONTAINER = 9;

  private static final int LAYOUT_ACTIVITYDEBUG = 10;

  private static final int LAYOUT_ACTIVITYDRIVINGLICENSE = 11;

  private static final int LAYOUT_ACTIVITYEDITEVIDENCE = 12;

  private static final int LAYOUT_ACTIVITYEDUCATION = 13;

  private static final int LAYOUT_ACTIVITYEMAIL = 14;

  private static final int LAYOUT_ACTIVITYEMAILEXISTING = 15;

  private static final int LAYOUT_ACTIVITYENTEREVIDENCEFULLNAME = 16;

  private static final int LAYOUT_ACTIVITYEVIDENCESUBMITSUCCESS = 17;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 18;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 19;

  private static final int LAYOUT_ACTIVITYGALLERY = 20;

  /**
   * Key 21 is activity_geospatial, whose case builds ActivityGeospatialBindingImpl.
   * fragment_geospatial has the separate key 138 and builds FragmentGeospatialBindingImpl. The two
   * share a word in their names but have different resource ids, keys, tags and classes, so a
   * lookup for one can never reach the other's case.
   */
  private static final int LAYOUT_ACTIVITYGEOSPATIAL = 21;

  /**
   * Layouts that came after the others were numbered take the keys after the last one
   * (receipt_item_view's 275): the two helmet-require layouts 276 and 277, the parking fee and
   * real-time parking error dialogs 278 and 279, the riding rule item 280.
   */
  private static final int LAYOUT_ACTIVITYHELMETREQUIREPHOTOPREVIEW = 276;

  /**
   * Key 277. Together with 276 just above, it lies outside the dense run that ends at 274 and
   * beyond receipt_item_view's 275. Its put sits among the activity_ lines and its case among the
   * activity_ cases, both placed by resource name rather than by value. Because it is a case
   * label, the compiler rejects the class if any other constant also holds 277.
   */
  private static final int LAYOUT_ACTIVITYHELMETREQUIRETAKEPHOTO = 277;

  /**
   * Numbering resumes at 22 here, directly after key 21, because the two helmet-require layouts
   * that sort between them by name carry 276 and 277. A lookup of R.layout.activity_helmet_selfie
   * therefore yields 22. The switch then lands on the case that checks for
   * "layout/activity_helmet_selfie_0", and a match returns a new ActivityHelmetSelfieBinding.
   */
  private static final int LAYOUT_ACTIVITYHELMETSELFIE = 22;

  private static final int LAYOUT_ACTIVITYHELMETSELFIEPREVIEW = 23;

  private static final int LAYOUT_ACTIVITYHOME = 24;

  /**
   * Key 25 is reached only through R.layout.activity_image_caputre. The constant, the R field, the
   * tag literal in the case and the sKeys entry all spell the resource name the same way. They
   * must keep agreeing with each other and with the resource, because getDataBinder and
   * getLayoutId both compare exact strings, and one spelling out of step would make the tag check
   * throw or the reverse lookup return 0.
   */
  private static final int LAYOUT_ACTIVITYIMAGECAPUTRE = 25;

  private static final int LAYOUT_ACTIVITYIMAGESELECTOR = 26;

  private static final int LAYOUT_ACTIVITYINPUTQRCODE = 27;

  private static final int LAYOUT_ACTIVITYINPUTSHOPQRCODE = 28;

  private static final int LAYOUT_ACTIVITYINSURANCEINTRODUCE = 29;

  private static final int LAYOUT_ACTIVITYKICKSTAND = 30;

  private static final int LAYOUT_ACTIVITYMALFUNCTIONTRIP = 31;

  private static final int LAYOUT_ACTIVITYMANAGERIDER = 32;

  /**
   * Key 33 is activity_neuron_webview, a layout separate from activity_webview under key 79. Each
   * has its own tag, "layout/activity_neuron_webview_0" or "layout/activity_webview_0", and its
   * own binding class. The exact tag comparison keeps a view of one from ever binding through the
   * other's case.
   */
  private static final int LAYOUT_ACTIVITYNEURONWEBVIEW = 33;

  private static final int LAYOUT_ACTIVITYNOSTARTINGDETAIL = 34;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 35;

  private static final int LAYOUT_ACTIVITYORGDISCOUNT = 36;

  private static final int LAYOUT_ACTIVITYPARKINGPHOTO = 37;

  private static final int LAYOUT_ACTIVITYPARKINGPHOTOPREVIEW = 38;

  /**
   * Key 39 is activity_pass. item_pass (175), dialog_pass_purchase (107), fragment_pass_detail
   * (143) and the layout_pass_ layouts each have keys of their own. Every one of them is matched
   * by its own complete tag string, so sharing the word pass in a name creates no overlap between
   * cases.
   */
  private static final int LAYOUT_ACTIVITYPASS = 39;

  private static final int LAYOUT_ACTIVITYPAYMENT = 40;

  private static final int LAYOUT_ACTIVITYPAYMENTMETHOD = 41;

  private static final int LAYOUT_ACTIVITYPAYPERRIDE = 42;

  private static final int LAYOUT_ACTIVITYPHONENUMBERLOGIN = 43;

  private static final int LAYOUT_ACTIVITYPREAUTHORIZATION = 44;

  private static final int LAYOUT_ACTIVITYPROFILE = 45;

  private static final int LAYOUT_ACTIVITYPURCHASEPASSSUCCESS = 46;

  private static final int LAYOUT_ACTIVITYREACTIONTEST = 47;

  private static final int LAYOUT_ACTIVITYRECEIVECOMMUMICATIONSUK = 48;

  private static final int LAYOUT_ACTIVITYRECEIVEPUSH = 49;

  private static final int LAYOUT_ACTIVITYREFERRAL = 50;

  private static final int LAYOUT_ACTIVITYREVIEWEVIDENCE = 51;

  private static final int LAYOUT_ACTIVITYREWARDS = 52;

  private static final int LAYOUT_ACTIVITYREZDYPRODUCTDETAIL = 53;

  private static final int LAYOUT_ACTIVITYRIDERSAFETY = 54;

  private static final int LAYOUT_ACTIVITYSAFEQUIZLSUCCESS = 55;

  /**
   * activity_scan, activity_scan_to_park and activity_scan_to_ride take the consecutive keys 56,
   * 57 and 58. The three resource ids are distinct values, so the lookup for one never yields
   * another's key. Each case compares whole strings, so a view tagged
   * "layout/activity_scan_to_park_0" cannot satisfy the case for 56 even though its tag begins
   * with the same characters as "layout/activity_scan_0".
   */
  private static final int LAYOUT_ACTIVITYSCAN = 56;

  private static final int LAYOUT_ACTIVITYSCANTOPARK = 57;

  private static final int LAYOUT_ACTIVITYSCANTORIDE = 58;

  private static final int LAYOUT_ACTIVITYSCOOTSAFE = 59;

  private static final int LAYOUT_ACTIVITYSELECTPAYMENTMETHODS = 60;

  private static final int LAYOUT_ACTIVITYSETTING = 61;

  private static final int LAYOUT_ACTIVITYSHOPLIST = 62;

  private static final int LAYOUT_ACTIVITYSHOPOFFER = 63;

  private static final int LAYOUT_ACTIVITYSHOPOFFERREDEEM = 64;

  private static final int LAYOUT_ACTIVITYSHOPOFFERREDEEMED = 65;

  private static final int LAYOUT_ACTIVITYSNAPTOEND = 66;

  private static final int LAYOUT_ACTIVITYTERMSSERVICE = 67;

  private static final int LAYOUT_ACTIVITYTOPUP = 68;

  private static final int LAYOUT_ACTIVITYTOPUPSUCCESS = 69;

  private static final int LAYOUT_ACTIVITYTRIPHISTORY = 70;

  private static final int LAYOUT_ACTIVITYTRIPRATING = 71;

  private static final int LAYOUT_ACTIVITYUNREGISTEDHOME = 72;

  private static final int LAYOUT_ACTIVITYUPLOADEVIDENCE = 73;

  private static final int LAYOUT_ACTIVITYUSETRACKUK = 74;

  private static final int LAYOUT_ACTIVITYUSERINSURANCEDETAIL = 75;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 76;

  private static final int LAYOUT_ACTIVITYVERIFYEMAILSUCCESS = 77;

  private static final int LAYOUT_ACTIVITYVERIFYOTP = 78;

  /**
   * Key 79 is the last activity_ key in the dense run. The ad_ keys continue from 80 without a
   * gap, so the numbering carries straight across prefix groups, and the switch and the lookup
   * both treat every prefix group alike.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 79;

  /**
   * Keys 80 to 83 cover the four ad_ layouts, which sort after every activity_ name. Each of these
   * four constants appears once as the value of a put and once as a case label, and each case
   * constructs a class whose name ends in plain Binding. Their tags keep the ad_ prefix, for
   * example "layout/ad_home_map_bottom_0".
   */
  private static final int LAYOUT_ADHOMEMAPBOTTOM = 80;

  private static final int LAYOUT_ADHOMEVEHICLEDETAILTOP = 81;

  private static final int LAYOUT_ADSCANDIALOGBOTTOM = 82;

  private static final int LAYOUT_ADTRIPSUMMARYTOP = 83;

  /**
   * The dialog_ layouts take keys 84 to 123 in name order, with two placed outside that run:
   * dialog_parking_accept_convenience_fee at 278 and dialog_real_time_parking_error at 279. That
   * leaves forty dialog_ keys in sequence plus two high ones. The first, key 84 for
   * dialog_app_upgrade, matches the tag "layout/dialog_app_upgrade_0".
   */
  private static final int LAYOUT_DIALOGAPPUPGRADE = 84;

  private static final int LAYOUT_DIALOGCANNOTPARKING = 85;

  private static final int LAYOUT_DIALOGCHANGEPASSSTARTDATE = 86;

  private static final int LAYOUT_DIALOGCITYNOTIFICATION = 87;

  private static final int LAYOUT_DIALOGCOMMONTITLEMESSAGE = 88;

  private static final int LAYOUT_DIALOGCONFIRMLOCATION = 89;

  private static final int LAYOUT_DIALOGDANGEROUSDRIVING = 90;

  private static final int LAYOUT_DIALOGDEBUGLOTTIE = 91;

  private static final int LAYOUT_DIALOGDEBUGUI = 92;

  private static final int LAYOUT_DIALOGDRIVINGLICENSEFAILURE = 93;

  private static final int LAYOUT_DIALOGDRIVINGLICENSEREQUISITE = 94;

  private static final int LAYOUT_DIALOGENABLELIVELOCATION = 95;

  private static final int LAYOUT_DIALOGENTEREVIDENCE = 96;

  private static final int LAYOUT_DIALOGENTERTOPUPAMOUNT = 97;

  private static final int LAYOUT_DIALOGGROUPRIDE = 98;

  private static final int LAYOUT_DIALOGINSIDENORIDINGZONE = 99;

  /**
   * Key 100 is dialog_loading_dot, a three-digit key like every key from here on. Nothing in the
   * lookup or the switch depends on how many digits a key has or how large it is, as long as it is
   * above zero.
   */
  private static final int LAYOUT_DIALOGLOADINGDOT = 100;

  private static final int LAYOUT_DIALOGLOCKVEHICLE = 101;

  private static final int LAYOUT_DIALOGNEURONBOTTOMSHEET = 102;

  private static final int LAYOUT_DIALOGNOHELMETDETECTED = 103;

  private static final int LAYOUT_DIALOGNOTALLOWPARKING = 104;

  /**
   * Sits in name order between keys 104 and 105 but carries 278. SparseIntArray keeps its entries
   * sorted by resource id, not by value, and a switch does not depend on the order of its labels,
   * so an out-of-sequence value costs nothing at run time. What matters is that no other constant
   * holds 278; if one did, two case labels would collide and the class would not compile.
   */
  private static final int LAYOUT_DIALOGPARKINGACCEPTCONVENIENCEFEE = 278;

  /**
   * Continues the dialog_ sequence directly from 104, passing over the 278 declared just above. A
   * lookup of R.layout.dialog_parking_check yields 105 and reaches the case that builds
   * DialogParkingCheckBindingImpl when the tag is "layout/dialog_parking_check_0".
   */
  private static final int LAYOUT_DIALOGPARKINGCHECK = 105;

  private static final int LAYOUT_DIALOGPARKINGTIMEOUT = 106;

  private static final int LAYOUT_DIALOGPASSPURCHASE = 107;

  private static final int LAYOUT_DIALOGPASSPURCHASESUCCESS = 108;

  private static final int LAYOUT_DIALOGPAYMENTMETHODDETAIL = 109;

  private static final int LAYOUT_DIALOGPREFERENCEEDITOR = 110;

  private static final int LAYOUT_DIALOGREACTIONTESTFAIL = 111;

  private static final int LAYOUT_DIALOGREACTIONTESTRULE = 112;

  private static final int LAYOUT_DIALOGREACTIONTESTSTART = 113;

  /**
   * Key 279 lies outside the dense run, like 278. Its case constructs RealTimeParkingErrorBinding,
   * whose name drops the Dialog prefix, while the tag it requires is still
   * "layout/dialog_real_time_parking_error_0", because every tag literal here follows the resource
   * name.
   */
  private static final int LAYOUT_DIALOGREALTIMEPARKINGERROR = 279;

  /**
   * Back in sequence with 114, one past dialog_reaction_test_start's 113, which is declared two
   * constants earlier. The 279 between them is skipped by the dense numbering.
   */
  private static final int LAYOUT_DIALOGREDEEMCOUPON = 114;

  private static final int LAYOUT_DIALOGRETURNHELMET = 115;

  private static final int LAYOUT_DIALOGSHARELIVELOCATION = 116;

  private static final int LAYOUT_DIALOGSHOPOFFERDETAIL = 117;

  private static final int LAYOUT_DIALOGSHORTTRIPFEEDBACK = 118;

  private static final int LAYOUT_DIALOGSIDEWALKRIDDING = 119;

  private static final int LAYOUT_DIALOGTANDEMRIDDING = 120;

  private static final int LAYOUT_DIALOGUNLOCKHELMET = 121;

  private static final int LAYOUT_DIALOGUNLOCKVEHICLE = 122;

  /**
   * Key 123 is the last dialog_ key in the dense run. Its case builds
   * DialogVerifyOrganizationEmailBindingImpl. Key 124 goes to empty_coupon_view, which sorts
   * between the dialog_ and fragment_ names.
   */
  private static final int LAYOUT_DIALOGVERIFYORGANIZATIONEMAIL = 123;

  /**
   * Key 124 belongs to empty_coupon_view, a layout distinct from item_empty_coupon under key 165.
   * Their tags, "layout/empty_coupon_view_0" and "layout/item_empty_coupon_0", differ, and each
   * builds its own class, EmptyCouponViewBindingImpl or ItemEmptyCouponBindingImpl. Neither case
   * accepts the other's view.
   */
  private static final int LAYOUT_EMPTYCOUPONVIEW = 124;

  /**
   * The fragment_ layouts hold keys 125 through 154 without gaps: thirty keys in name order from
   * fragment_active_pass to fragment_vehicle_parking_photo, with no out-of-range value among them.
   * fragment_add_rider (126) and fragment_add_rider_uk (127) are separate layouts. Their tags
   * share the prefix "layout/fragment_add_rider_", but whole-string comparison keeps them apart.
   */
  private static final int LAYOUT_FRAGMENTACTIVEPASS = 125;

  private static final int LAYOUT_FRAGMENTADDRIDER = 126;

  private static final int LAYOUT_FRAGMENTADDRIDERUK = 127;

  private static final int LAYOUT_FRAGMENTAGEDECLARATION = 128;

  private static final int LAYOUT_FRAGMENTAGEVERIFICATION = 129;

  private static final int LAYOUT_FRAGMENTALLOWCAMERA = 130;

  private static final int LAYOUT_FRAGMENTCAMERAPREVIEW = 131;

  private static final int LAYOUT_FRAGMENTCHOSEPHOTO = 132;

  private static final int LAYOUT_FRAGMENTCREDITCARDLIST = 133;

  /**
   * fragment_debug, fragment_debug_ble, fragment_debug_configuration and fragment_debug_tool take
   * the consecutive keys 134 to 137. The first builds FragmentDebugBindingImpl and the other three
   * build classes ending in plain Binding. Each value would still bind correctly even if it were
   * out of place, as long as its put and its case label name the same constant.
   */
  private static final int LAYOUT_FRAGMENTDEBUG = 134;

  private static final int LAYOUT_FRAGMENTDEBUGBLE = 135;

  private static final int LAYOUT_FRAGMENTDEBUGCONFIGURATION = 136;

  private static final int LAYOUT_FRAGMENTDEBUGTOOL = 137;

  private static final int LAYOUT_FRAGMENTGEOSPATIAL = 138;

  private static final int LAYOUT_FRAGMENTHOWTOTAKEPHOTO = 139;

  private static final int LAYOUT_FRAGMENTMEIDAPREVIEW = 140;

  private static final int LAYOUT_FRAGMENTNEURONCOUPON = 141;

  private static final int LAYOUT_FRAGMENTPARKINGPHOTO = 142;

  private static final int LAYOUT_FRAGMENTPASSDETAIL = 143;

  private static final int LAYOUT_FRAGMENTPASSLIST = 144;

  private static final int LAYOUT_FRAGMENTSCANNER = 145;

  private static final int LAYOUT_FRAGMENTSINGLECHOICE = 146;

  private static final int LAYOUT_FRAGMENTSURVEY = 147;

  private static final int LAYOUT_FRAGMENTTAKECARDPHOTO = 148;

  private static final int LAYOUT_FRAGMENTTAKEPHOTO = 149;

  private static final int LAYOUT_FRAGMENTTRIPHISTORY = 150;

  private static final int LAYOUT_FRAGMENTTRIPRATING = 151;

  private static final int LAYOUT_FRAGMENTTRIPRECEIPT = 152;

  private static final int LAYOUT_FRAGMENTTRIPSUMMARY = 153;

  private static final int LAYOUT_FRAGMENTVEHICLEPARKINGPHOTO = 154;

  /**
   * Key 155 is home_actionbar_view, the only home_ layout. It fills the step between the fragment_
   * block, which ends at 154, and the item_ block, which starts at 156, so the dense run has no
   * hole here.
   */
  private static final int LAYOUT_HOMEACTIONBARVIEW = 155;

  /**
   * The item_ layouts take keys 156 to 195 in name order, forty keys, with item_riding_rule the
   * one exception at 280. This is the longest single block apart from the activity_ keys. Each key
   * leads to a case whose tag begins "layout/item_", followed by the resource name's remainder and
   * "_0".
   */
  private static final int LAYOUT_ITEMACTIVERIDE = 156;

  private static final int LAYOUT_ITEMADVERTISEMENT = 157;

  private static final int LAYOUT_ITEMATTACHEDIMAGE = 158;

  /**
   * item_ble (159) and item_ble_command (160) are separate layouts with tags "layout/item_ble_0"
   * and "layout/item_ble_command_0". The shorter tag is not a prefix match for the longer one,
   * because String.equals compares lengths as well as characters.
   */
  private static final int LAYOUT_ITEMBLE = 159;

  private static final int LAYOUT_ITEMBLECOMMAND = 160;

  private static final int LAYOUT_ITEMBULLET = 161;

  private static final int LAYOUT_ITEMDEBUGFEATURE = 162;

  private static final int LAYOUT_ITEMDELETIONQUIZ = 163;

  private static final int LAYOUT_ITEMDRAWERMENU = 164;

  private static final int LAYOUT_ITEMEMPTYCOUPON = 165;

  private static final int LAYOUT_ITEMGALLERY = 166;

  private static final int LAYOUT_ITEMHISTORYORDER = 167;

  /**
   * Keys 168 and 169 are the footer and header companions of item_history_order at 167. Their tags
   * differ only in the word just before "_0", and each case builds its own class,
   * ItemHistoryOrderOutstadingFooterBinding or ItemHistoryOrderOutstadingHeaderBinding.
   */
  private static final int LAYOUT_ITEMHISTORYORDEROUTSTADINGFOOTER = 168;

  private static final int LAYOUT_ITEMHISTORYORDEROUTSTADINGHEADER = 169;

  private static final int LAYOUT_ITEMIMGSEL = 170;

  private static final int LAYOUT_ITEMMALFUNCTIONTRIP = 171;

  private static final int LAYOUT_ITEMNEURONCOUPON = 172;

  private static final int LAYOUT_ITEMNOTIFICATION = 173;

  private static final int LAYOUT_ITEMORDERITEM = 174;

  private static final int LAYOUT_ITEMPASS = 175;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 176;

  private static final int LAYOUT_ITEMPAYMENTPLATFORM = 177;

  private static final int LAYOUT_ITEMPLACEHOLDER = 178;

  private static final int LAYOUT_ITEMPROFILEACCESS = 179;

  private static final int LAYOUT_ITEMPROFILEAD = 180;

  private static final int LAYOUT_ITEMPROFILEDATADETAIL = 181;

  private static final int LAYOUT_ITEMPROFILEICONTITLE = 182;

  private static final int LAYOUT_ITEMPROFILETITLEDESCRIPTIONOPEN = 183;

  private static final int LAYOUT_ITEMREZDYPRODUCT = 184;

  private static final int LAYOUT_ITEMRIDER = 185;

  /**
   * The highest key. It is declared by name between item_rider (185) and item_shop_offer (186),
   * and its value equals the capacity of 280 passed to the SparseIntArray. The two agree only
   * because the keys run densely from 1 to 280; no code links a key's value to that capacity, and
   * SparseIntArray accepts any int key.
   */
  private static final int LAYOUT_ITEMRIDINGRULE = 280;

  /**
   * Key 186 follows item_rider's 185 directly, passing over the 280 declared just above, so the
   * dense run of item_ keys is unbroken.
   */
  private static final int LAYOUT_ITEMSHOPOFFER = 186;

  private static final int LAYOUT_ITEMSHORTTRIPTAG = 187;

  private static final int LAYOUT_ITEMSINGLECHOICE = 188;

  private static final int LAYOUT_ITEMSPECIALDISCOUNT = 189;

  private static final int LAYOUT_ITEMSTORELIST = 190;

  private static final int LAYOUT_ITEMSURVEYQUSTIONOPTION = 191;

  private static final int LAYOUT_ITEMTRIPIMPROVEMENT = 192;

  private static final int LAYOUT_ITEMTRIPPURPOSE = 193;

  private static final int LAYOUT_ITEMWIDGETSIMPLETEXT = 194;

  private static final int LAYOUT_ITEMWIDGETTRIPSELECT = 195;

  /**
   * The layout_-prefixed resources take keys 196 to 243, forty-eight keys with no gaps. Because
   * the resource names themselves begin with layout_, their tags read "layout/layout_..._0". The
   * first "layout" is the fixed prefix that every tag here starts with, and the second is part of
   * the resource name.
   */
  private static final int LAYOUT_LAYOUTBUBBLE = 196;

  private static final int LAYOUT_LAYOUTBULLETVIEW = 197;

  private static final int LAYOUT_LAYOUTCAROUSELBANNER = 198;

  private static final int LAYOUT_LAYOUTCITYRULE = 199;

  private static final int LAYOUT_LAYOUTEVIDENCECARD = 200;

  private static final int LAYOUT_LAYOUTGEOFENCEVIEW = 201;

  private static final int LAYOUT_LAYOUTHOWTORIDEEBIKE = 202;

  private static final int LAYOUT_LAYOUTHOWTORIDEITEM = 203;

  private static final int LAYOUT_LAYOUTHOWTORIDESCOOTER = 204;

  private static final int LAYOUT_LAYOUTINCIDENTSUBMITBUTTON = 205;

  private static final int LAYOUT_LAYOUTINCIDENTTEXTVIEW = 206;

  private static final int LAYOUT_LAYOUTINTRIPDETAIL = 207;

  private static final int LAYOUT_LAYOUTLOGINTYPE = 208;

  private static final int LAYOUT_LAYOUTMESSAGEBANNER = 209;

  private static final int LAYOUT_LAYOUTMESSAGEVIEW = 210;

  private static final int LAYOUT_LAYOUTNEURONTEXTFIELD = 211;

  private static final int LAYOUT_LAYOUTNEURONTEXTAREA = 212;

  /**
   * layout_neuron_textview (213) and view_neuron_textview (259) are separate layouts that build
   * separate classes, LayoutNeuronTextviewBinding and ViewNeuronTextviewBinding. The two
   * neighbouring keys 211 and 212 belong to layout_neuron_text_field and layout_neuron_textarea,
   * each also with its own tag and class.
   */
  private static final int LAYOUT_LAYOUTNEURONTEXTVIEW = 213;

  private static final int LAYOUT_LAYOUTNOSTARTINGZONEWRAM = 214;

  private static final int LAYOUT_LAYOUTPAGEHEADER = 215;

  private static final int LAYOUT_LAYOUTPASSBASEINFO = 216;

  private static final int LAYOUT_LAYOUTPASSDETAILPURCHASED = 217;

  private static final int LAYOUT_LAYOUTPASSDETAILUNPURCHASED = 218;

  private static final int LAYOUT_LAYOUTPASSFARE = 219;

  private static final int LAYOUT_LAYOUTPASSPRICEINFO = 220;

  private static final int LAYOUT_LAYOUTPASSSUBSCRIPTION = 221;

  private static final int LAYOUT_LAYOUTPASSTIMERANGE = 222;

  /**
   * Three layouts carry payment_method in their names: activity_payment_method (41),
   * item_payment_method (176) and this one, layout_payment_method (223). Each has its own key, tag
   * and binding class, and the whole-string tag comparison keeps the three cases from accepting
   * each other's views.
   */
  private static final int LAYOUT_LAYOUTPAYMENTMETHOD = 223;

  private static final int LAYOUT_LAYOUTPROFILEUK = 224;

  private static final int LAYOUT_LAYOUTPROPERTYPREFERENCE = 225;

  private static final int LAYOUT_LAYOUTRECEIPTDETAILVIEW = 226;

  /**
   * Key 227 is layout_receipt_item_view, which builds LayoutReceiptItemViewBinding.
   * receipt_item_view, at key 275, is a different resource that builds PaymentReceiptItemBinding.
   * Their tags, "layout/layout_receipt_item_view_0" and "layout/receipt_item_view_0", are what
   * tells them apart at bind time.
   */
  private static final int LAYOUT_LAYOUTRECEIPTITEMVIEW = 227;

  private static final int LAYOUT_LAYOUTRIDERSAFETYITEM = 228;

  private static final int LAYOUT_LAYOUTSURVEYQUESTION = 229;

  private static final int LAYOUT_LAYOUTTOGGLEPREFERENCE = 230;

  private static final int LAYOUT_LAYOUTTRIPDASHBOARD = 231;

  private static final int LAYOUT_LAYOUTTRIPRATINGCARD = 232;

  private static final int LAYOUT_LAYOUTTRIPROUTEVIEW = 233;

  private static final int LAYOUT_LAYOUTWIDGETATTACHEDIMAGE = 234;

  private static final int LAYOUT_LAYOUTWIDGETCITYSERVICESELECT = 235;

  private static final int LAYOUT_LAYOUTWIDGETDATETIMEPICK = 236;

  private static final int LAYOUT_LAYOUTWIDGETDESCRIPTION = 237;

  private static final int LAYOUT_LAYOUTWIDGETDROPDOWNMENU = 238;

  private static final int LAYOUT_LAYOUTWIDGETGROUPCHECKBOX = 239;

  private static final int LAYOUT_LAYOUTWIDGETGROUPINPUT = 240;

  /**
   * layout_widget_trip_select (241) builds LayoutWidgetTripSelectBindingImpl, while
   * item_widget_trip_select (195) builds ItemWidgetTripSelectBinding. One class ends in
   * BindingImpl and the other in plain Binding, and the keys, tags and puts are separate.
   */
  private static final int LAYOUT_LAYOUTWIDGETTRIPSELECT = 241;

  private static final int LAYOUT_LAYOUTZONERULE = 242;

  /**
   * Key 243 closes the layout_ block. neuron_toast takes 244 next, so the dense run continues
   * across the change of prefix.
   */
  private static final int LAYOUT_LAYOUTZONESANDRIDINGRULES = 243;

  /**
   * Keys 244 to 246 cover three layouts with a single-word prefix: neuron_toast, pass_footer and
   * pass_header. receipt_item_view sorts right after pass_header by name but carries 275, so the
   * next dense key, 247, goes to toast_feedback.
   */
  private static final int LAYOUT_NEURONTOAST = 244;

  private static final int LAYOUT_PASSFOOTER = 245;

  private static final int LAYOUT_PASSHEADER = 246;

  /**
   * Sorts by name between pass_header (246) and toast_feedback (247), yet carries 275, the first
   * value after the dense run that ends at 274. Its case builds PaymentReceiptItemBinding, and its
   * put and sKeys entry also sit at its name position.
   */
  private static final int LAYOUT_RECEIPTITEMVIEW = 275;

  /**
   * Key 247 is toast_feedback. It follows pass_header's 246 directly, which passes over
   * receipt_item_view's 275 declared just above.
   */
  private static final int LAYOUT_TOASTFEEDBACK = 247;

  /**
   * The view_ layouts run from 248 here to 274 at view_vehicle_panel, twenty-seven consecutive
   * keys with no out-of-range value among them. Their cases all build classes ending in plain
   * Binding.
   */
  private static final int LAYOUT_VIEWBOTTOMCONTACT = 248;

  private static final int LAYOUT_VIEWCAMERAACCESS = 249;

  private static final int LAYOUT_VIEWENDTRIPTOAST = 250;

  private static final int LAYOUT_VIEWEVIDENCESTATUS = 251;

  private static final int LAYOUT_VIEWGEOFENCECALLOUT = 252;

  private static final int LAYOUT_VIEWMAPLEFTCONTROL = 253;

  private static final int LAYOUT_VIEWMAPRIGHTCONTROL = 254;

  private static final int LAYOUT_VIEWNEURONEDITTEXT = 255;

  private static final int LAYOUT_VIEWNEURONLABEL = 256;

  private static final int LAYOUT_VIEWNEURONSCAN = 257;

  private static final int LAYOUT_VIEWNEURONSPINNER = 258;

  /**
   * Key 259 is view_neuron_textview, which builds ViewNeuronTextviewBinding. It is not the same as
   * layout_neuron_textview at 213; each has its own resource id, so each lookup reaches only its
   * own case.
   */
  private static final int LAYOUT_VIEWNEURONTEXTVIEW = 259;

  private static final int LAYOUT_VIEWPASSBENEFIT = 260;

  private static final int LAYOUT_VIEWPHOTO = 261;

  private static final int LAYOUT_VIEWPROMPT = 262;

  private static final int LAYOUT_VIEWREGISTERPROGRESS = 263;

  private static final int LAYOUT_VIEWSELECTEDVEHICLE = 264;

  private static final int LAYOUT_VIEWSINGLEPHOTOPREVIEW = 265;

  private static final int LAYOUT_VIEWSNACKBARTOAST = 266;

  private static final int LAYOUT_VIEWSTATIONCALLOUT = 267;

  private static final int LAYOUT_VIEWSTATIONPANEL = 268;

  private static final int LAYOUT_VIEWTAKEPHOTOBOTTOMTABLAYOUT = 269;

  private static final int LAYOUT_VIEWTITLEDESCRIPTION = 270;

  private static final int LAYOUT_VIEWVEHICLEBATTERY = 271;

  private static final int LAYOUT_VIEWVEHICLECALLOUT = 272;

  /**
   * Key 273 is view_vehicle_filter. It is followed by view_vehicle_panel at 274, whose value ends
   * the dense run and sets the size that the collections below are built for.
   */
  private static final int LAYOUT_VIEWVEHICLEFILTER = 273;

  /**
   * The last key in name order, 274; with the later keys above there are 280 layouts. Both
   * collection capacities below are sized to that count. If layouts are added, the capacities
   * should grow with it, or the collections will resize during class initialisation.
   */
  private static final int LAYOUT_VIEWVEHICLEPANEL = 274;

  /**
   * Maps a resource id (R.layout.*) to a local key. The initial capacity of 280 means the 280 puts
   * below never grow the backing arrays. Lookups use binary search over the sorted keys: log2(280)
   * is about 8.1, so at most 9 comparisons per call.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(280);

  static {
    // The block runs once during class initialisation. Static field initialisers and static blocks
    // run in source order, so INTERNAL_LAYOUT_ID_LOOKUP is already assigned when it starts. It has
    // to stay below that declaration, because using the field by its simple name above it is an
    // illegal forward reference and does not compile. Each line maps one resource id to one local
    // key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_deletion, LAYOUT_ACTIVITYACCOUNTDELETION);
    // SparseIntArray keeps its keys sorted through binary-search insertion, so the order of these
    // lines changes nothing about later lookups. A second put for a resource id already present
    // replaces its value instead of adding an entry, so a copied line with only its key edited
    // would move that layout to another case. Each resource name appears on one line only here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_active_rides, LAYOUT_ACTIVITYACTIVERIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_payment_card, LAYOUT_ACTIVITYADDPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attractions, LAYOUT_ACTIVITYATTRACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bad_parking, LAYOUT_ACTIVITYBADPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concession, LAYOUT_ACTIVITYCONCESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concession_discount, LAYOUT_ACTIVITYCONCESSIONDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_payment, LAYOUT_ACTIVITYCONFIRMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driving_license, LAYOUT_ACTIVITYDRIVINGLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_evidence, LAYOUT_ACTIVITYEDITEVIDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_education, LAYOUT_ACTIVITYEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email, LAYOUT_ACTIVITYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_existing, LAYOUT_ACTIVITYEMAILEXISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_evidence_full_name, LAYOUT_ACTIVITYENTEREVIDENCEFULLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evidence_submit_success, LAYOUT_ACTIVITYEVIDENCESUBMITSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_geospatial, LAYOUT_ACTIVITYGEOSPATIAL);
    // R.layout.activity_helmet_require_photo_preview is stored under 276. getDataBinder tests the
    // looked-up value only for being greater than zero, so 276 takes the same path as any low key
    // and then selects the case that builds ActivityHelmetRequirePhotoPreviewBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helmet_require_photo_preview, LAYOUT_ACTIVITYHELMETREQUIREPHOTOPREVIEW);
    // Stores 277. Once get returns 277, the switch sends the call to the case that checks
    // "layout/activity_helmet_require_take_photo_0", so this line and that case label must name
    // the same constant for the id and the tag check to meet.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helmet_require_take_photo, LAYOUT_ACTIVITYHELMETREQUIRETAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helmet_selfie, LAYOUT_ACTIVITYHELMETSELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helmet_selfie_preview, LAYOUT_ACTIVITYHELMETSELFIEPREVIEW);
    // A worked lookup: R.layout.activity_home is stored under key 24. A later get with that id
    // finds the entry by binary search over the 280 sorted ids and returns 24. A get with any id
    // absent from these lines returns the default 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_caputre, LAYOUT_ACTIVITYIMAGECAPUTRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_selector, LAYOUT_ACTIVITYIMAGESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_qrcode, LAYOUT_ACTIVITYINPUTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_shop_qrcode, LAYOUT_ACTIVITYINPUTSHOPQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insurance_introduce, LAYOUT_ACTIVITYINSURANCEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kickstand, LAYOUT_ACTIVITYKICKSTAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_malfunction_trip, LAYOUT_ACTIVITYMALFUNCTIONTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_rider, LAYOUT_ACTIVITYMANAGERIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_neuron_webview, LAYOUT_ACTIVITYNEURONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_starting_detail, LAYOUT_ACTIVITYNOSTARTINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_org_discount, LAYOUT_ACTIVITYORGDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_photo, LAYOUT_ACTIVITYPARKINGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parking_photo_preview, LAYOUT_ACTIVITYPARKINGPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass, LAYOUT_ACTIVITYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_method, LAYOUT_ACTIVITYPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payper_ride, LAYOUT_ACTIVITYPAYPERRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_number_login, LAYOUT_ACTIVITYPHONENUMBERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pre_authorization, LAYOUT_ACTIVITYPREAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_pass_success, LAYOUT_ACTIVITYPURCHASEPASSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reaction_test, LAYOUT_ACTIVITYREACTIONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_commumications_uk, LAYOUT_ACTIVITYRECEIVECOMMUMICATIONSUK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_push, LAYOUT_ACTIVITYRECEIVEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_evidence, LAYOUT_ACTIVITYREVIEWEVIDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rewards, LAYOUT_ACTIVITYREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rezdy_product_detail, LAYOUT_ACTIVITYREZDYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rider_safety, LAYOUT_ACTIVITYRIDERSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_quizl_success, LAYOUT_ACTIVITYSAFEQUIZLSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_to_park, LAYOUT_ACTIVITYSCANTOPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_to_ride, LAYOUT_ACTIVITYSCANTORIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scoot_safe, LAYOUT_ACTIVITYSCOOTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_payment_methods, LAYOUT_ACTIVITYSELECTPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_list, LAYOUT_ACTIVITYSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_offer, LAYOUT_ACTIVITYSHOPOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_offer_redeem, LAYOUT_ACTIVITYSHOPOFFERREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_offer_redeemed, LAYOUT_ACTIVITYSHOPOFFERREDEEMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_snap_to_end, LAYOUT_ACTIVITYSNAPTOEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_service, LAYOUT_ACTIVITYTERMSSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_up, LAYOUT_ACTIVITYTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_up_success, LAYOUT_ACTIVITYTOPUPSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_history, LAYOUT_ACTIVITYTRIPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trip_rating, LAYOUT_ACTIVITYTRIPRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregisted_home, LAYOUT_ACTIVITYUNREGISTEDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_evidence, LAYOUT_ACTIVITYUPLOADEVIDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_track_uk, LAYOUT_ACTIVITYUSETRACKUK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_insurance_detail, LAYOUT_ACTIVITYUSERINSURANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_email_success, LAYOUT_ACTIVITYVERIFYEMAILSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_otp, LAYOUT_ACTIVITYVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // The ad_ entries start here with keys 80 to 83, directly after the last activity_ key 79. The
    // run of keys stays continuous across prefix groups in this block, just as in the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_home_map_bottom, LAYOUT_ADHOMEMAPBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_home_vehicle_detail_top, LAYOUT_ADHOMEVEHICLEDETAILTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_scan_dialog_bottom, LAYOUT_ADSCANDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_trip_summary_top, LAYOUT_ADTRIPSUMMARYTOP);
    // The dialog_ entries start with key 84 and run in name order to 123, except for two lines
    // below that store 278 and 279 at their name positions.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_upgrade, LAYOUT_DIALOGAPPUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_can_not_parking, LAYOUT_DIALOGCANNOTPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_pass_start_date, LAYOUT_DIALOGCHANGEPASSSTARTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_city_notification, LAYOUT_DIALOGCITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_title_message, LAYOUT_DIALOGCOMMONTITLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_location, LAYOUT_DIALOGCONFIRMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_dangerous_driving, LAYOUT_DIALOGDANGEROUSDRIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_debug_lottie, LAYOUT_DIALOGDEBUGLOTTIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_debug_ui, LAYOUT_DIALOGDEBUGUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driving_license_failure, LAYOUT_DIALOGDRIVINGLICENSEFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_driving_license_requisite, LAYOUT_DIALOGDRIVINGLICENSEREQUISITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enable_live_location, LAYOUT_DIALOGENABLELIVELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_evidence, LAYOUT_DIALOGENTEREVIDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_enter_top_up_amount, LAYOUT_DIALOGENTERTOPUPAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_ride, LAYOUT_DIALOGGROUPRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inside_noriding_zone, LAYOUT_DIALOGINSIDENORIDINGZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_dot, LAYOUT_DIALOGLOADINGDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lock_vehicle, LAYOUT_DIALOGLOCKVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_neuron_bottom_sheet, LAYOUT_DIALOGNEURONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_helmet_detected, LAYOUT_DIALOGNOHELMETDETECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_not_allow_parking, LAYOUT_DIALOGNOTALLOWPARKING);
    // Stores 278 under R.layout.dialog_parking_accept_convenience_fee. It stands between the lines
    // storing 104 and 105 because these lines follow resource-name order, not key order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_parking_accept_convenience_fee, LAYOUT_DIALOGPARKINGACCEPTCONVENIENCEFEE);
    // Back in sequence with 105. The keys on either side of an out-of-range value continue as if
    // it were absent, so 104 and 105 are consecutive keys with one line between them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_parking_check, LAYOUT_DIALOGPARKINGCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_parking_timeout, LAYOUT_DIALOGPARKINGTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pass_purchase, LAYOUT_DIALOGPASSPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pass_purchase_success, LAYOUT_DIALOGPASSPURCHASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_method_detail, LAYOUT_DIALOGPAYMENTMETHODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preference_editor, LAYOUT_DIALOGPREFERENCEEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reaction_test_fail, LAYOUT_DIALOGREACTIONTESTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reaction_test_rule, LAYOUT_DIALOGREACTIONTESTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reaction_test_start, LAYOUT_DIALOGREACTIONTESTSTART);
    // Stores 279 for dialog_real_time_parking_error. The next line resumes with 114, one past the
    // 113 stored on the line above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_time_parking_error, LAYOUT_DIALOGREALTIMEPARKINGERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_redeem_coupon, LAYOUT_DIALOGREDEEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_return_helmet, LAYOUT_DIALOGRETURNHELMET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_live_location, LAYOUT_DIALOGSHARELIVELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop_offer_detail, LAYOUT_DIALOGSHOPOFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_short_trip_feedback, LAYOUT_DIALOGSHORTTRIPFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sidewalk_ridding, LAYOUT_DIALOGSIDEWALKRIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tandem_ridding, LAYOUT_DIALOGTANDEMRIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_helmet, LAYOUT_DIALOGUNLOCKHELMET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_vehicle, LAYOUT_DIALOGUNLOCKVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verify_organization_email, LAYOUT_DIALOGVERIFYORGANIZATIONEMAIL);
    // empty_coupon_view takes 124, between the dialog_ lines and the fragment_ lines. The
    // fragment_ entries start on the next line with 125.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_coupon_view, LAYOUT_EMPTYCOUPONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_pass, LAYOUT_FRAGMENTACTIVEPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_rider, LAYOUT_FRAGMENTADDRIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_rider_uk, LAYOUT_FRAGMENTADDRIDERUK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_age_declaration, LAYOUT_FRAGMENTAGEDECLARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_age_verification, LAYOUT_FRAGMENTAGEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allow_camera, LAYOUT_FRAGMENTALLOWCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_preview, LAYOUT_FRAGMENTCAMERAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chose_photo, LAYOUT_FRAGMENTCHOSEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_list, LAYOUT_FRAGMENTCREDITCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_ble, LAYOUT_FRAGMENTDEBUGBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_configuration, LAYOUT_FRAGMENTDEBUGCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug_tool, LAYOUT_FRAGMENTDEBUGTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_geospatial, LAYOUT_FRAGMENTGEOSPATIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_to_take_photo, LAYOUT_FRAGMENTHOWTOTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meida_preview, LAYOUT_FRAGMENTMEIDAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_neuron_coupon, LAYOUT_FRAGMENTNEURONCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parking_photo, LAYOUT_FRAGMENTPARKINGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pass_detail, LAYOUT_FRAGMENTPASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pass_list, LAYOUT_FRAGMENTPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_choice, LAYOUT_FRAGMENTSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey, LAYOUT_FRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_card_photo, LAYOUT_FRAGMENTTAKECARDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_photo, LAYOUT_FRAGMENTTAKEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_history, LAYOUT_FRAGMENTTRIPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_rating, LAYOUT_FRAGMENTTRIPRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_receipt, LAYOUT_FRAGMENTTRIPRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_summary, LAYOUT_FRAGMENTTRIPSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_parking_photo, LAYOUT_FRAGMENTVEHICLEPARKINGPHOTO);
    // home_actionbar_view, key 155, fills the step between fragment_vehicle_parking_photo at 154
    // and item_active_ride at 156 on the next line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_actionbar_view, LAYOUT_HOMEACTIONBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_ride, LAYOUT_ITEMACTIVERIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advertisement, LAYOUT_ITEMADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attached_image, LAYOUT_ITEMATTACHEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble, LAYOUT_ITEMBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_command, LAYOUT_ITEMBLECOMMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bullet, LAYOUT_ITEMBULLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_debug_feature, LAYOUT_ITEMDEBUGFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deletion_quiz, LAYOUT_ITEMDELETIONQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer_menu, LAYOUT_ITEMDRAWERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_coupon, LAYOUT_ITEMEMPTYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_order, LAYOUT_ITEMHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_order_outstading_footer, LAYOUT_ITEMHISTORYORDEROUTSTADINGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_order_outstading_header, LAYOUT_ITEMHISTORYORDEROUTSTADINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_sel, LAYOUT_ITEMIMGSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_malfunction_trip, LAYOUT_ITEMMALFUNCTIONTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_neuron_coupon, LAYOUT_ITEMNEURONCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_item, LAYOUT_ITEMORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass, LAYOUT_ITEMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_platform, LAYOUT_ITEMPAYMENTPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_placeholder, LAYOUT_ITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_access, LAYOUT_ITEMPROFILEACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_ad, LAYOUT_ITEMPROFILEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_data_detail, LAYOUT_ITEMPROFILEDATADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_icon_title, LAYOUT_ITEMPROFILEICONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_title_description_open, LAYOUT_ITEMPROFILETITLEDESCRIPTIONOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rezdy_product, LAYOUT_ITEMREZDYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rider, LAYOUT_ITEMRIDER);
    // Key 280, the largest value in the table, stored in name order between item_rider at 185 and
    // item_shop_offer at 186. SparseIntArray puts no limit on its values, so a value this far
    // above its neighbours needs no special handling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_riding_rule, LAYOUT_ITEMRIDINGRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_offer, LAYOUT_ITEMSHOPOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_trip_tag, LAYOUT_ITEMSHORTTRIPTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_choice, LAYOUT_ITEMSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_discount, LAYOUT_ITEMSPECIALDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_list, LAYOUT_ITEMSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_qustion_option, LAYOUT_ITEMSURVEYQUSTIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_improvement, LAYOUT_ITEMTRIPIMPROVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trip_purpose, LAYOUT_ITEMTRIPPURPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_simple_text, LAYOUT_ITEMWIDGETSIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_trip_select, LAYOUT_ITEMWIDGETTRIPSELECT);
    // The layout_ entries start here with 196 and run without gaps to 243 on the line for
    // layout_zones_and_riding_rules.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bubble, LAYOUT_LAYOUTBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bullet_view, LAYOUT_LAYOUTBULLETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_carousel_banner, LAYOUT_LAYOUTCAROUSELBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_city_rule, LAYOUT_LAYOUTCITYRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_evidence_card, LAYOUT_LAYOUTEVIDENCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_geofence_view, LAYOUT_LAYOUTGEOFENCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to_ride_ebike, LAYOUT_LAYOUTHOWTORIDEEBIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to_ride_item, LAYOUT_LAYOUTHOWTORIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_how_to_ride_scooter, LAYOUT_LAYOUTHOWTORIDESCOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_incident_submit_button, LAYOUT_LAYOUTINCIDENTSUBMITBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_incident_text_view, LAYOUT_LAYOUTINCIDENTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_intrip_detail, LAYOUT_LAYOUTINTRIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_type, LAYOUT_LAYOUTLOGINTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_banner, LAYOUT_LAYOUTMESSAGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_view, LAYOUT_LAYOUTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_neuron_text_field, LAYOUT_LAYOUTNEURONTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_neuron_textarea, LAYOUT_LAYOUTNEURONTEXTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_neuron_textview, LAYOUT_LAYOUTNEURONTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_starting_zone_wram, LAYOUT_LAYOUTNOSTARTINGZONEWRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_page_header, LAYOUT_LAYOUTPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_base_info, LAYOUT_LAYOUTPASSBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_detail_purchased, LAYOUT_LAYOUTPASSDETAILPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_detail_unpurchased, LAYOUT_LAYOUTPASSDETAILUNPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_fare, LAYOUT_LAYOUTPASSFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_price_info, LAYOUT_LAYOUTPASSPRICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_subscription, LAYOUT_LAYOUTPASSSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_time_range, LAYOUT_LAYOUTPASSTIMERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_method, LAYOUT_LAYOUTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_uk, LAYOUT_LAYOUTPROFILEUK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_property_preference, LAYOUT_LAYOUTPROPERTYPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_receipt_detail_view, LAYOUT_LAYOUTRECEIPTDETAILVIEW);
    // layout_receipt_item_view takes 227. It is a different resource from receipt_item_view
    // further down, and the two have different ids, keys, tags and binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_receipt_item_view, LAYOUT_LAYOUTRECEIPTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rider_safety_item, LAYOUT_LAYOUTRIDERSAFETYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_survey_question, LAYOUT_LAYOUTSURVEYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toggle_preference, LAYOUT_LAYOUTTOGGLEPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_dashboard, LAYOUT_LAYOUTTRIPDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_rating_card, LAYOUT_LAYOUTTRIPRATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_route_view, LAYOUT_LAYOUTTRIPROUTEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_attached_image, LAYOUT_LAYOUTWIDGETATTACHEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_city_service_select, LAYOUT_LAYOUTWIDGETCITYSERVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_date_time_pick, LAYOUT_LAYOUTWIDGETDATETIMEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_description, LAYOUT_LAYOUTWIDGETDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_dropdown_menu, LAYOUT_LAYOUTWIDGETDROPDOWNMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_group_checkbox, LAYOUT_LAYOUTWIDGETGROUPCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_group_input, LAYOUT_LAYOUTWIDGETGROUPINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_widget_trip_select, LAYOUT_LAYOUTWIDGETTRIPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zone_rule, LAYOUT_LAYOUTZONERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_zones_and_riding_rules, LAYOUT_LAYOUTZONESANDRIDINGRULES);
    // neuron_toast, pass_footer and pass_header take 244 to 246 on three lines. The line after
    // them stores 275, and the line after that resumes with 247.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.neuron_toast, LAYOUT_NEURONTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_footer, LAYOUT_PASSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pass_header, LAYOUT_PASSHEADER);
    // receipt_item_view is stored under 275, the lowest of the six keys above 274, although by
    // name it falls between pass_header and toast_feedback.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_item_view, LAYOUT_RECEIPTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_feedback, LAYOUT_TOASTFEEDBACK);
    // The view_ entries run from 248 on this line to 274 on the last line of the block,
    // twenty-seven consecutive keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_contact, LAYOUT_VIEWBOTTOMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_camera_access, LAYOUT_VIEWCAMERAACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_end_trip_toast, LAYOUT_VIEWENDTRIPTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_evidence_status, LAYOUT_VIEWEVIDENCESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_geofence_callout, LAYOUT_VIEWGEOFENCECALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_left_control, LAYOUT_VIEWMAPLEFTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_right_control, LAYOUT_VIEWMAPRIGHTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_neuron_edit_text, LAYOUT_VIEWNEURONEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_neuron_label, LAYOUT_VIEWNEURONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_neuron_scan, LAYOUT_VIEWNEURONSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_neuron_spinner, LAYOUT_VIEWNEURONSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_neuron_textview, LAYOUT_VIEWNEURONTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pass_benefit, LAYOUT_VIEWPASSBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_photo, LAYOUT_VIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_prompt, LAYOUT_VIEWPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_register_progress, LAYOUT_VIEWREGISTERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_selected_vehicle, LAYOUT_VIEWSELECTEDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_single_photo_preview, LAYOUT_VIEWSINGLEPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_snackbar_toast, LAYOUT_VIEWSNACKBARTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_station_callout, LAYOUT_VIEWSTATIONCALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_station_panel, LAYOUT_VIEWSTATIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_take_photo_bottom_tab_layout, LAYOUT_VIEWTAKEPHOTOBOTTOMTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_description, LAYOUT_VIEWTITLEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vehicle_battery, LAYOUT_VIEWVEHICLEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vehicle_callout, LAYOUT_VIEWVEHICLECALLOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vehicle_filter, LAYOUT_VIEWVEHICLEFILTER);
    // The 280th and final put, with key 274. The number of lines equals the capacity passed to the
    // SparseIntArray, so the entries fill its arrays exactly. A further layout would still be
    // stored, because SparseIntArray enlarges its arrays when they are full.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vehicle_panel, LAYOUT_VIEWVEHICLEPANEL);
  }

  /**
   * Returns the other mappers this one depends on: a new list, built on each call, that holds one
   * new instance of the data-binding library's base-adapters mapper. Nothing is cached, so a
   * caller that changes the returned ArrayList cannot affect what a later call returns, and each
   * call allocates both the list and the mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below, so the list is created at its final size. More
    // dependencies would only need more add calls, because ArrayList grows by itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The package is written out because this class has the same simple name,
    // DataBinderMapperImpl. The unqualified name would resolve to this class, and the list would
    // then hold another instance of this mapper instead of the library's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated root view to its binding in three steps. It turns the resource id into a
   * local key through INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag is not null, then runs
   * a switch whose case compares the tag with the one string accepted for that layout and
   * constructs the binding. An id this class does not know returns null without touching the view.
   * A known id with a missing or non-matching tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id with no entry, and every local key is 1 or more, so a
    // result of 0 can only mean the id is not one of these layouts. For example,
    // R.layout.activity_home gives 24, and an id that was never put gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known id goes on to read the view. For an unknown id, a null view is never
    // dereferenced and the call simply returns null. For a known id, a null view makes getTag
    // throw NullPointerException.
    if(localizedLayoutId > 0) {
      // Read once into a final local, so the comparison in the chosen case and the text of any
      // exception use the same object, and getTag is called only once per call whichever case
      // runs.
      final Object tag = view.getTag();
      // Checking for null before the switch gives a missing tag its own exception. Without this
      // check the call would still fail, since a string literal's equals returns false for null,
      // but the case would throw IllegalArgumentException with "Received: null" instead.
      if(tag == null) {
        // Thrown as a plain RuntimeException. IllegalArgumentException, thrown below for a wrong
        // tag, is a subclass of RuntimeException, so a handler for RuntimeException catches both,
        // while a handler for IllegalArgumentException misses this one.
        throw new RuntimeException("view must have a tag");
      }
      // The switch runs on the local key, so each case label is one of the constants declared in
      // this class. The compiler rejects two equal labels, which keeps keys unique among the
      // cases. It cannot detect a constant that has a put but no case; such a layout would leave
      // the switch and return null even with a correct tag.
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the tag with "layout/<resource name>_0",
        // construct the binding from component and view on a match, and throw otherwise. The
        // literal is the receiver of equals, so a tag of any type can be compared, and anything
        // that is not a String with exactly these characters counts as a mismatch.
        case  LAYOUT_ACTIVITYACCOUNTDELETION: {
          // For example, a view tagged "layout/activity_account_deletion_0" passes and yields
          // ActivityAccountDeletionBinding. The tags "layout/activity_account_deletion_1",
          // "Layout/activity_account_deletion_0", or the right text plus a trailing space all
          // fail, because String.equals compares every character, including its case, and the
          // lengths.
          if ("layout/activity_account_deletion_0".equals(tag)) {
            // The constructor receives component and view exactly as passed in. Beyond the tag,
            // this class checks neither, and it keeps no reference to the binding it returns, so
            // each call with the same view yields a separate object.
            return new ActivityAccountDeletionBinding(component, view);
          }
          // A mismatch means the resource id and the view's tag disagree, and the method throws
          // instead of trying another case or returning null. The message names the layout whose
          // case ran, then the tag, which string concatenation turns into text.
          throw new IllegalArgumentException("The tag for activity_account_deletion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTIVERIDES: {
          if ("layout/activity_active_rides_0".equals(tag)) {
            return new ActivityActiveRidesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_active_rides is invalid. Received: " + tag);
        }
        // The first case that builds a class ending in BindingImpl. Callers receive every result
        // only as ViewDataBinding, so code that needs members of
        // ActivityAddPaymentCardBindingImpl, or of any other specific class built here, has to
        // cast the returned value.
        case  LAYOUT_ACTIVITYADDPAYMENTCARD: {
          if ("layout/activity_add_payment_card_0".equals(tag)) {
            return new ActivityAddPaymentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_payment_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTRACTIONS: {
          if ("layout/activity_attractions_0".equals(tag)) {
            return new ActivityAttractionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attractions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBADPARKING: {
          if ("layout/activity_bad_parking_0".equals(tag)) {
            return new ActivityBadParkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bad_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONCESSION: {
          if ("layout/activity_concession_0".equals(tag)) {
            return new ActivityConcessionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_concession is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONCESSIONDISCOUNT: {
          if ("layout/activity_concession_discount_0".equals(tag)) {
            return new ActivityConcessionDiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_concession_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMPAYMENT: {
          if ("layout/activity_confirm_payment_0".equals(tag)) {
            return new ActivityConfirmPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_payment is invalid. Received: " + tag);
        }
        // activity_container (key 9) and activity_fragment_container (key 19) are separate
        // layouts. Their tags, "layout/activity_container_0" and
        // "layout/activity_fragment_container_0", differ, so neither case accepts the other's view
        // even though both names end in container.
        case  LAYOUT_ACTIVITYCONTAINER: {
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVINGLICENSE: {
          if ("layout/activity_driving_license_0".equals(tag)) {
            return new ActivityDrivingLicenseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driving_license is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITEVIDENCE: {
          if ("layout/activity_edit_evidence_0".equals(tag)) {
            return new ActivityEditEvidenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_evidence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDUCATION: {
          if ("layout/activity_education_0".equals(tag)) {
            return new ActivityEducationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_education is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAIL: {
          if ("layout/activity_email_0".equals(tag)) {
            return new ActivityEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILEXISTING: {
          if ("layout/activity_email_existing_0".equals(tag)) {
            return new ActivityEmailExistingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_existing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTEREVIDENCEFULLNAME: {
          if ("layout/activity_enter_evidence_full_name_0".equals(tag)) {
            return new ActivityEnterEvidenceFullNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_evidence_full_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVIDENCESUBMITSUCCESS: {
          if ("layout/activity_evidence_submit_success_0".equals(tag)) {
            return new ActivityEvidenceSubmitSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_evidence_submit_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
          if ("layout/activity_fragment_container_0".equals(tag)) {
            return new ActivityFragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGEOSPATIAL: {
          if ("layout/activity_geospatial_0".equals(tag)) {
            return new ActivityGeospatialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_geospatial is invalid. Received: " + tag);
        }
        // Key 276 stands among the low keys in name order. Which case runs depends only on the
        // label's value, not on where the case stands in the switch, so the high value needs no
        // special position.
        case  LAYOUT_ACTIVITYHELMETREQUIREPHOTOPREVIEW: {
          if ("layout/activity_helmet_require_photo_preview_0".equals(tag)) {
            return new ActivityHelmetRequirePhotoPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helmet_require_photo_preview is invalid. Received: " + tag);
        }
        // The tag literal, the error text and the constant all follow the resource name
        // activity_helmet_require_take_photo. Only the new expression below follows the class
        // name, so a layout rename and a class rename touch different lines.
        case  LAYOUT_ACTIVITYHELMETREQUIRETAKEPHOTO: {
          if ("layout/activity_helmet_require_take_photo_0".equals(tag)) {
            // Builds HelmetRequireTakePhotoBinding, a class whose name lacks the Activity prefix
            // of its layout. To find this case by class name, search for HelmetRequireTakePhoto;
            // searching for the layout-derived name ActivityHelmetRequireTakePhoto finds nothing
            // in this file.
            return new HelmetRequireTakePhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helmet_require_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELMETSELFIE: {
          if ("layout/activity_helmet_selfie_0".equals(tag)) {
            return new ActivityHelmetSelfieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helmet_selfie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELMETSELFIEPREVIEW: {
          if ("layout/activity_helmet_selfie_preview_0".equals(tag)) {
            return new ActivityHelmetSelfiePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_helmet_selfie_preview is invalid. Received: " + tag);
        }
        // A full trace: getDataBinder(c, v, R.layout.activity_home) gets key 24 from the lookup,
        // finds that v's tag is not null, and lands in this case.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            // With the tag "layout/activity_home_0", it returns a new ActivityHomeBinding.
            // getLayoutId applied to that same tag returns R.layout.activity_home, which closes
            // the round trip between the two lookups.
            return new ActivityHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGECAPUTRE: {
          if ("layout/activity_image_caputre_0".equals(tag)) {
            // The class built here is ActivityImageCaptureBinding. A view whose tag is written
            // after this class name, such as "layout/activity_image_capture_0", fails the check
            // above and throws. Only the spelling of the resource name in the tag passes.
            return new ActivityImageCaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_caputre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGESELECTOR: {
          if ("layout/activity_image_selector_0".equals(tag)) {
            return new ActivityImageSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTQRCODE: {
          if ("layout/activity_input_qrcode_0".equals(tag)) {
            return new ActivityInputQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTSHOPQRCODE: {
          if ("layout/activity_input_shop_qrcode_0".equals(tag)) {
            return new ActivityInputShopQrcodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_shop_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSURANCEINTRODUCE: {
          if ("layout/activity_insurance_introduce_0".equals(tag)) {
            return new ActivityInsuranceIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insurance_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKICKSTAND: {
          if ("layout/activity_kickstand_0".equals(tag)) {
            return new ActivityKickstandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kickstand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALFUNCTIONTRIP: {
          if ("layout/activity_malfunction_trip_0".equals(tag)) {
            return new ActivityMalfunctionTripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_malfunction_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGERIDER: {
          if ("layout/activity_manage_rider_0".equals(tag)) {
            return new ActivityManageRiderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_rider is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEURONWEBVIEW: {
          if ("layout/activity_neuron_webview_0".equals(tag)) {
            return new ActivityNeuronWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_neuron_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOSTARTINGDETAIL: {
          if ("layout/activity_no_starting_detail_0".equals(tag)) {
            return new ActivityNoStartingDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_starting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGDISCOUNT: {
          if ("layout/activity_org_discount_0".equals(tag)) {
            return new ActivityOrgDiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_org_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARKINGPHOTO: {
          if ("layout/activity_parking_photo_0".equals(tag)) {
            return new ActivityParkingPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parking_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARKINGPHOTOPREVIEW: {
          if ("layout/activity_parking_photo_preview_0".equals(tag)) {
            return new ActivityParkingPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parking_photo_preview is invalid. Received: " + tag);
        }
        // Binds only a view tagged "layout/activity_pass_0". A view inflated from item_pass or
        // another pass layout reaches its own case through its own resource id, and if it were
        // passed here with this id, its tag would fail the comparison and throw.
        case  LAYOUT_ACTIVITYPASS: {
          if ("layout/activity_pass_0".equals(tag)) {
            return new ActivityPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTMETHOD: {
          if ("layout/activity_payment_method_0".equals(tag)) {
            return new ActivityPaymentMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYPERRIDE: {
          if ("layout/activity_payper_ride_0".equals(tag)) {
            return new ActivityPayperRideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payper_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONENUMBERLOGIN: {
          if ("layout/activity_phone_number_login_0".equals(tag)) {
            return new ActivityPhoneNumberLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_number_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREAUTHORIZATION: {
          if ("layout/activity_pre_authorization_0".equals(tag)) {
            return new ActivityPreAuthorizationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASEPASSSUCCESS: {
          if ("layout/activity_purchase_pass_success_0".equals(tag)) {
            return new ActivityPurchasePassSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_pass_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREACTIONTEST: {
          if ("layout/activity_reaction_test_0".equals(tag)) {
            return new ActivityReactionTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reaction_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVECOMMUMICATIONSUK: {
          if ("layout/activity_receive_commumications_uk_0".equals(tag)) {
            return new ActivityReceiveCommumicationsUkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_commumications_uk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVEPUSH: {
          if ("layout/activity_receive_push_0".equals(tag)) {
            return new ActivityReceivePushBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERRAL: {
          if ("layout/activity_referral_0".equals(tag)) {
            return new ActivityReferralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWEVIDENCE: {
          if ("layout/activity_review_evidence_0".equals(tag)) {
            return new ActivityReviewEvidenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_evidence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDS: {
          if ("layout/activity_rewards_0".equals(tag)) {
            return new ActivityRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREZDYPRODUCTDETAIL: {
          if ("layout/activity_rezdy_product_detail_0".equals(tag)) {
            return new ActivityRezdyProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rezdy_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIDERSAFETY: {
          if ("layout/activity_rider_safety_0".equals(tag)) {
            return new ActivityRiderSafetyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rider_safety is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEQUIZLSUCCESS: {
          if ("layout/activity_safe_quizl_success_0".equals(tag)) {
            return new ActivitySafeQuizlSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_quizl_success is invalid. Received: " + tag);
        }
        // The first of three scan cases with keys 56 to 58. Passing R.layout.activity_scan with a
        // view tagged "layout/activity_scan_to_ride_0" lands here by id and then throws, because
        // the tag names a different layout from the one the id selected.
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANTOPARK: {
          if ("layout/activity_scan_to_park_0".equals(tag)) {
            return new ActivityScanToParkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_to_park is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANTORIDE: {
          if ("layout/activity_scan_to_ride_0".equals(tag)) {
            return new ActivityScanToRideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_to_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCOOTSAFE: {
          if ("layout/activity_scoot_safe_0".equals(tag)) {
            return new ActivityScootSafeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scoot_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPAYMENTMETHODS: {
          if ("layout/activity_select_payment_methods_0".equals(tag)) {
            return new ActivitySelectPaymentMethodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_payment_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPLIST: {
          if ("layout/activity_shop_list_0".equals(tag)) {
            return new ActivityShopListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPOFFER: {
          if ("layout/activity_shop_offer_0".equals(tag)) {
            return new ActivityShopOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_offer is invalid. Received: " + tag);
        }
        // activity_shop_offer_redeem (64) and activity_shop_offer_redeemed (65) have tags that
        // differ only by two letters before the "_0". Each case compares the whole string, so
        // neither can accept the other's view, and they build different classes, one ending in
        // BindingImpl and one in Binding.
        case  LAYOUT_ACTIVITYSHOPOFFERREDEEM: {
          if ("layout/activity_shop_offer_redeem_0".equals(tag)) {
            return new ActivityShopOfferRedeemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_offer_redeem is invalid. Received: " + tag);
        }
        // The tag here is "layout/activity_shop_offer_redeemed_0". Its length differs from the
        // redeem tag in the case above, so String.equals rejects either one for the other before
        // comparing any characters.
        case  LAYOUT_ACTIVITYSHOPOFFERREDEEMED: {
          if ("layout/activity_shop_offer_redeemed_0".equals(tag)) {
            return new ActivityShopOfferRedeemedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_offer_redeemed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNAPTOEND: {
          if ("layout/activity_snap_to_end_0".equals(tag)) {
            return new ActivitySnapToEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snap_to_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSSERVICE: {
          if ("layout/activity_terms_service_0".equals(tag)) {
            return new ActivityTermsServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPUP: {
          if ("layout/activity_top_up_0".equals(tag)) {
            return new ActivityTopUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPUPSUCCESS: {
          if ("layout/activity_top_up_success_0".equals(tag)) {
            return new ActivityTopUpSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_up_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPHISTORY: {
          if ("layout/activity_trip_history_0".equals(tag)) {
            return new ActivityTripHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIPRATING: {
          if ("layout/activity_trip_rating_0".equals(tag)) {
            return new ActivityTripRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trip_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTEDHOME: {
          if ("layout/activity_unregisted_home_0".equals(tag)) {
            return new ActivityUnregistedHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregisted_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADEVIDENCE: {
          if ("layout/activity_upload_evidence_0".equals(tag)) {
            return new ActivityUploadEvidenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_evidence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSETRACKUK: {
          if ("layout/activity_use_track_uk_0".equals(tag)) {
            return new ActivityUseTrackUkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_track_uk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINSURANCEDETAIL: {
          if ("layout/activity_user_insurance_detail_0".equals(tag)) {
            return new ActivityUserInsuranceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_insurance_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYEMAIL: {
          if ("layout/activity_verify_email_0".equals(tag)) {
            return new ActivityVerifyEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYEMAILSUCCESS: {
          if ("layout/activity_verify_email_success_0".equals(tag)) {
            return new ActivityVerifyEmailSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_email_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYOTP: {
          if ("layout/activity_verify_otp_0".equals(tag)) {
            return new ActivityVerifyOtpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + tag);
        }
        // activity_webview, key 79, is the last activity_ case. activity_neuron_webview at key 33
        // is a separate layout with the tag "layout/activity_neuron_webview_0" and its own class.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // The four ad_ cases start here, keys 80 to 83. Each builds a class ending in plain
        // Binding, and each tag keeps the ad_ prefix of its resource name, as in
        // "layout/ad_home_map_bottom_0".
        case  LAYOUT_ADHOMEMAPBOTTOM: {
          if ("layout/ad_home_map_bottom_0".equals(tag)) {
            return new AdHomeMapBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_home_map_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ADHOMEVEHICLEDETAILTOP: {
          if ("layout/ad_home_vehicle_detail_top_0".equals(tag)) {
            return new AdHomeVehicleDetailTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_home_vehicle_detail_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSCANDIALOGBOTTOM: {
          if ("layout/ad_scan_dialog_bottom_0".equals(tag)) {
            return new AdScanDialogBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_scan_dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ADTRIPSUMMARYTOP: {
          if ("layout/ad_trip_summary_top_0".equals(tag)) {
            return new AdTripSummaryTopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_trip_summary_top is invalid. Received: " + tag);
        }
        // The dialog_ cases start here. Several of them return classes with a "2" suffix, for
        // example DialogAppUpgradeBindingImpl. The class each case returns is the one named in its
        // own `new` expression, not a name derived from the layout.
        case  LAYOUT_DIALOGAPPUPGRADE: {
          if ("layout/dialog_app_upgrade_0".equals(tag)) {
            return new DialogAppUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_upgrade is invalid. Received: " + tag);
        }
        // dialog_can_not_parking (85) and dialog_not_allow_parking (104) are different layouts
        // with different classes, DialogCanNotParkingBindingImpl and DialogNotAllowParkingBinding.
        // Each case accepts only its own tag.
        case  LAYOUT_DIALOGCANNOTPARKING: {
          if ("layout/dialog_can_not_parking_0".equals(tag)) {
            return new DialogCanNotParkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_can_not_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEPASSSTARTDATE: {
          if ("layout/dialog_change_pass_start_date_0".equals(tag)) {
            return new DialogChangePassStartDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_pass_start_date is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCITYNOTIFICATION: {
          if ("layout/dialog_city_notification_0".equals(tag)) {
            return new DialogCityNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_city_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTITLEMESSAGE: {
          if ("layout/dialog_common_title_message_0".equals(tag)) {
            return new DialogCommonTitleMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_title_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMLOCATION: {
          if ("layout/dialog_confirm_location_0".equals(tag)) {
            return new DialogConfirmLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDANGEROUSDRIVING: {
          if ("layout/dialog_dangerous_driving_0".equals(tag)) {
            return new DialogDangerousDrivingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dangerous_driving is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEBUGLOTTIE: {
          if ("layout/dialog_debug_lottie_0".equals(tag)) {
            return new DialogDebugLottieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_debug_lottie is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEBUGUI: {
          if ("layout/dialog_debug_ui_0".equals(tag)) {
            return new DialogDebugUiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_debug_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRIVINGLICENSEFAILURE: {
          if ("layout/dialog_driving_license_failure_0".equals(tag)) {
            return new DialogDrivingLicenseFailureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_driving_license_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRIVINGLICENSEREQUISITE: {
          if ("layout/dialog_driving_license_requisite_0".equals(tag)) {
            return new DialogDrivingLicenseRequisiteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_driving_license_requisite is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENABLELIVELOCATION: {
          if ("layout/dialog_enable_live_location_0".equals(tag)) {
            return new DialogEnableLiveLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enable_live_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTEREVIDENCE: {
          if ("layout/dialog_enter_evidence_0".equals(tag)) {
            return new DialogEnterEvidenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_evidence is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTERTOPUPAMOUNT: {
          if ("layout/dialog_enter_top_up_amount_0".equals(tag)) {
            return new DialogEnterTopUpAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_top_up_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGROUPRIDE: {
          if ("layout/dialog_group_ride_0".equals(tag)) {
            return new DialogGroupRideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSIDENORIDINGZONE: {
          if ("layout/dialog_inside_noriding_zone_0".equals(tag)) {
            return new DialogInsideNoridingZoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_inside_noriding_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGDOT: {
          if ("layout/dialog_loading_dot_0".equals(tag)) {
            return new DialogLoadingDotBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCKVEHICLE: {
          if ("layout/dialog_lock_vehicle_0".equals(tag)) {
            return new DialogLockVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lock_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEURONBOTTOMSHEET: {
          if ("layout/dialog_neuron_bottom_sheet_0".equals(tag)) {
            return new DialogNeuronBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_neuron_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOHELMETDETECTED: {
          if ("layout/dialog_no_helmet_detected_0".equals(tag)) {
            return new DialogNoHelmetDetectedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_helmet_detected is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTALLOWPARKING: {
          if ("layout/dialog_not_allow_parking_0".equals(tag)) {
            return new DialogNotAllowParkingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_not_allow_parking is invalid. Received: " + tag);
        }
        // Reached with key 278, looked up from R.layout.dialog_parking_accept_convenience_fee. It
        // stands between the cases for 104 and 105, the same place its put occupies in the static
        // block.
        case  LAYOUT_DIALOGPARKINGACCEPTCONVENIENCEFEE: {
          if ("layout/dialog_parking_accept_convenience_fee_0".equals(tag)) {
            // Builds ParkingAcceptConvenienceFeeBinding, a class name without the Dialog prefix
            // that the layout, the tag and the error text carry.
            return new ParkingAcceptConvenienceFeeBinding(component, view);
          }
          // For example, passing this layout's id with a view tagged
          // "layout/dialog_parking_check_0" throws "The tag for
          // dialog_parking_accept_convenience_fee is invalid. Received:
          // layout/dialog_parking_check_0". The id picks the case, and the tag only confirms it.
          throw new IllegalArgumentException("The tag for dialog_parking_accept_convenience_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARKINGCHECK: {
          if ("layout/dialog_parking_check_0".equals(tag)) {
            return new DialogParkingCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_parking_check is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARKINGTIMEOUT: {
          if ("layout/dialog_parking_timeout_0".equals(tag)) {
            return new DialogParkingTimeoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_parking_timeout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSPURCHASE: {
          if ("layout/dialog_pass_purchase_0".equals(tag)) {
            return new DialogPassPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSPURCHASESUCCESS: {
          if ("layout/dialog_pass_purchase_success_0".equals(tag)) {
            return new DialogPassPurchaseSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_purchase_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTMETHODDETAIL: {
          if ("layout/dialog_payment_method_detail_0".equals(tag)) {
            return new DialogPaymentMethodDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_method_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREFERENCEEDITOR: {
          if ("layout/dialog_preference_editor_0".equals(tag)) {
            return new DialogPreferenceEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preference_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREACTIONTESTFAIL: {
          if ("layout/dialog_reaction_test_fail_0".equals(tag)) {
            return new DialogReactionTestFailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reaction_test_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREACTIONTESTRULE: {
          if ("layout/dialog_reaction_test_rule_0".equals(tag)) {
            return new DialogReactionTestRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reaction_test_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREACTIONTESTSTART: {
          if ("layout/dialog_reaction_test_start_0".equals(tag)) {
            return new DialogReactionTestStartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reaction_test_start is invalid. Received: " + tag);
        }
        // Reached with key 279, looked up from R.layout.dialog_real_time_parking_error. It stands
        // in name order between the cases for 113 and 114.
        case  LAYOUT_DIALOGREALTIMEPARKINGERROR: {
          if ("layout/dialog_real_time_parking_error_0".equals(tag)) {
            // Builds RealTimeParkingErrorBinding, whose name drops the Dialog prefix. The tag
            // compared above keeps the full resource name.
            return new RealTimeParkingErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_real_time_parking_error is invalid. Received: " + tag);
        }
        // Back in sequence with key 114 for dialog_redeem_coupon, directly after the case for 279.
        case  LAYOUT_DIALOGREDEEMCOUPON: {
          if ("layout/dialog_redeem_coupon_0".equals(tag)) {
            return new DialogRedeemCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_redeem_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRETURNHELMET: {
          if ("layout/dialog_return_helmet_0".equals(tag)) {
            return new DialogReturnHelmetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_return_helmet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARELIVELOCATION: {
          if ("layout/dialog_share_live_location_0".equals(tag)) {
            return new DialogShareLiveLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_live_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOPOFFERDETAIL: {
          if ("layout/dialog_shop_offer_detail_0".equals(tag)) {
            return new DialogShopOfferDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop_offer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHORTTRIPFEEDBACK: {
          if ("layout/dialog_short_trip_feedback_0".equals(tag)) {
            return new DialogShortTripFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_short_trip_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIDEWALKRIDDING: {
          if ("layout/dialog_sidewalk_ridding_0".equals(tag)) {
            return new DialogSidewalkRiddingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sidewalk_ridding is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTANDEMRIDDING: {
          if ("layout/dialog_tandem_ridding_0".equals(tag)) {
            return new DialogTandemRiddingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tandem_ridding is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKHELMET: {
          if ("layout/dialog_unlock_helmet_0".equals(tag)) {
            return new DialogUnlockHelmetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_helmet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKVEHICLE: {
          if ("layout/dialog_unlock_vehicle_0".equals(tag)) {
            return new DialogUnlockVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_vehicle is invalid. Received: " + tag);
        }
        // The last dialog_ case in the dense run, key 123. It builds
        // DialogVerifyOrganizationEmailBindingImpl for the tag
        // "layout/dialog_verify_organization_email_0".
        case  LAYOUT_DIALOGVERIFYORGANIZATIONEMAIL: {
          if ("layout/dialog_verify_organization_email_0".equals(tag)) {
            return new DialogVerifyOrganizationEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_verify_organization_email is invalid. Received: " + tag);
        }
        // empty_coupon_view returns EmptyCouponViewBindingImpl. Its tag has no prefix group of its
        // own, but it follows the same "layout/<name>_0" rule.
        case  LAYOUT_EMPTYCOUPONVIEW: {
          if ("layout/empty_coupon_view_0".equals(tag)) {
            return new EmptyCouponViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_coupon_view is invalid. Received: " + tag);
        }
        // The fragment_ cases start with key 125 and run in name order to 154, with no
        // out-of-range key among them.
        case  LAYOUT_FRAGMENTACTIVEPASS: {
          if ("layout/fragment_active_pass_0".equals(tag)) {
            return new FragmentActivePassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_pass is invalid. Received: " + tag);
        }
        // fragment_add_rider, key 126, builds FragmentAddRiderBindingImpl. Its tag
        // "layout/fragment_add_rider_0" is shorter than the uk variant's, so the two never compare
        // equal.
        case  LAYOUT_FRAGMENTADDRIDER: {
          if ("layout/fragment_add_rider_0".equals(tag)) {
            return new FragmentAddRiderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_rider is invalid. Received: " + tag);
        }
        // fragment_add_rider_uk, key 127, builds FragmentAddRiderUkBinding, a class ending in
        // plain Binding, unlike its neighbour's BindingImpl.
        case  LAYOUT_FRAGMENTADDRIDERUK: {
          if ("layout/fragment_add_rider_uk_0".equals(tag)) {
            return new FragmentAddRiderUkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_rider_uk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGEDECLARATION: {
          if ("layout/fragment_age_declaration_0".equals(tag)) {
            return new FragmentAgeDeclarationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_age_declaration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGEVERIFICATION: {
          if ("layout/fragment_age_verification_0".equals(tag)) {
            return new FragmentAgeVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_age_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLOWCAMERA: {
          if ("layout/fragment_allow_camera_0".equals(tag)) {
            return new FragmentAllowCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allow_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAPREVIEW: {
          if ("layout/fragment_camera_preview_0".equals(tag)) {
            return new FragmentCameraPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOSEPHOTO: {
          if ("layout/fragment_chose_photo_0".equals(tag)) {
            return new FragmentChosePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chose_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARDLIST: {
          if ("layout/fragment_credit_card_list_0".equals(tag)) {
            return new FragmentCreditCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_list is invalid. Received: " + tag);
        }
        // fragment_debug builds FragmentDebugBindingImpl, while the cases for fragment_debug_ble,
        // fragment_debug_configuration and fragment_debug_tool that follow build classes ending in
        // plain Binding. Each case stands alone, and nothing is shared between them.
        case  LAYOUT_FRAGMENTDEBUG: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGBLE: {
          if ("layout/fragment_debug_ble_0".equals(tag)) {
            return new FragmentDebugBleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGCONFIGURATION: {
          if ("layout/fragment_debug_configuration_0".equals(tag)) {
            return new FragmentDebugConfigurationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGTOOL: {
          if ("layout/fragment_debug_tool_0".equals(tag)) {
            return new FragmentDebugToolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGEOSPATIAL: {
          if ("layout/fragment_geospatial_0".equals(tag)) {
            return new FragmentGeospatialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_geospatial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWTOTAKEPHOTO: {
          if ("layout/fragment_how_to_take_photo_0".equals(tag)) {
            return new FragmentHowToTakePhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_to_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEIDAPREVIEW: {
          if ("layout/fragment_meida_preview_0".equals(tag)) {
            return new FragmentMeidaPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meida_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEURONCOUPON: {
          if ("layout/fragment_neuron_coupon_0".equals(tag)) {
            return new FragmentNeuronCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neuron_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARKINGPHOTO: {
          if ("layout/fragment_parking_photo_0".equals(tag)) {
            return new FragmentParkingPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parking_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSDETAIL: {
          if ("layout/fragment_pass_detail_0".equals(tag)) {
            return new FragmentPassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSLIST: {
          if ("layout/fragment_pass_list_0".equals(tag)) {
            return new FragmentPassListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pass_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNER: {
          if ("layout/fragment_scanner_0".equals(tag)) {
            return new FragmentScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLECHOICE: {
          if ("layout/fragment_single_choice_0".equals(tag)) {
            return new FragmentSingleChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEY: {
          if ("layout/fragment_survey_0".equals(tag)) {
            return new FragmentSurveyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKECARDPHOTO: {
          if ("layout/fragment_take_card_photo_0".equals(tag)) {
            return new FragmentTakeCardPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_card_photo is invalid. Received: " + tag);
        }
        // fragment_take_photo (149) and fragment_take_card_photo (148) are separate layouts. This
        // case builds FragmentTakePhotoBindingImpl, and the one before it builds
        // FragmentTakeCardPhotoBinding.
        case  LAYOUT_FRAGMENTTAKEPHOTO: {
          if ("layout/fragment_take_photo_0".equals(tag)) {
            return new FragmentTakePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPHISTORY: {
          if ("layout/fragment_trip_history_0".equals(tag)) {
            return new FragmentTripHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPRATING: {
          if ("layout/fragment_trip_rating_0".equals(tag)) {
            return new FragmentTripRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPRECEIPT: {
          if ("layout/fragment_trip_receipt_0".equals(tag)) {
            return new FragmentTripReceiptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPSUMMARY: {
          if ("layout/fragment_trip_summary_0".equals(tag)) {
            return new FragmentTripSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVEHICLEPARKINGPHOTO: {
          if ("layout/fragment_vehicle_parking_photo_0".equals(tag)) {
            return new FragmentVehicleParkingPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vehicle_parking_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIONBARVIEW: {
          if ("layout/home_actionbar_view_0".equals(tag)) {
            return new HomeActionbarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_actionbar_view is invalid. Received: " + tag);
        }
        // The item_ cases start with key 156 and run to 195, with item_riding_rule's 280 placed
        // among them by name.
        case  LAYOUT_ITEMACTIVERIDE: {
          if ("layout/item_active_ride_0".equals(tag)) {
            return new ItemActiveRideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_active_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVERTISEMENT: {
          if ("layout/item_advertisement_0".equals(tag)) {
            return new ItemAdvertisementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advertisement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHEDIMAGE: {
          if ("layout/item_attached_image_0".equals(tag)) {
            return new ItemAttachedImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attached_image is invalid. Received: " + tag);
        }
        // item_ble, key 159, accepts only "layout/item_ble_0". A view tagged
        // "layout/item_ble_command_0" passed with this id throws, because its tag is longer.
        case  LAYOUT_ITEMBLE: {
          if ("layout/item_ble_0".equals(tag)) {
            return new ItemBleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLECOMMAND: {
          if ("layout/item_ble_command_0".equals(tag)) {
            return new ItemBleCommandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ble_command is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBULLET: {
          if ("layout/item_bullet_0".equals(tag)) {
            return new ItemBulletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bullet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEBUGFEATURE: {
          if ("layout/item_debug_feature_0".equals(tag)) {
            return new ItemDebugFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_debug_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELETIONQUIZ: {
          if ("layout/item_deletion_quiz_0".equals(tag)) {
            return new ItemDeletionQuizBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deletion_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWERMENU: {
          if ("layout/item_drawer_menu_0".equals(tag)) {
            return new ItemDrawerMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYCOUPON: {
          if ("layout/item_empty_coupon_0".equals(tag)) {
            return new ItemEmptyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERY: {
          if ("layout/item_gallery_0".equals(tag)) {
            return new ItemGalleryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYORDER: {
          if ("layout/item_history_order_0".equals(tag)) {
            return new ItemHistoryOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_order is invalid. Received: " + tag);
        }
        // The footer layout of item_history_order, key 168. Its tag and the header's at 169 differ
        // only in the word before "_0".
        case  LAYOUT_ITEMHISTORYORDEROUTSTADINGFOOTER: {
          if ("layout/item_history_order_outstading_footer_0".equals(tag)) {
            return new ItemHistoryOrderOutstadingFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_order_outstading_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYORDEROUTSTADINGHEADER: {
          if ("layout/item_history_order_outstading_header_0".equals(tag)) {
            return new ItemHistoryOrderOutstadingHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_order_outstading_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGSEL: {
          if ("layout/item_img_sel_0".equals(tag)) {
            return new ItemImgSelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img_sel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALFUNCTIONTRIP: {
          if ("layout/item_malfunction_trip_0".equals(tag)) {
            return new ItemMalfunctionTripBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_malfunction_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEURONCOUPON: {
          if ("layout/item_neuron_coupon_0".equals(tag)) {
            return new ItemNeuronCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_neuron_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERITEM: {
          if ("layout/item_order_item_0".equals(tag)) {
            return new ItemOrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_item is invalid. Received: " + tag);
        }
        // item_pass, key 175, builds ItemPassBindingImpl. The other pass layouts have their own
        // keys and cases.
        case  LAYOUT_ITEMPASS: {
          if ("layout/item_pass_0".equals(tag)) {
            return new ItemPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTMETHOD: {
          if ("layout/item_payment_method_0".equals(tag)) {
            return new ItemPaymentMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYMENTPLATFORM: {
          if ("layout/item_payment_platform_0".equals(tag)) {
            return new ItemPaymentPlatformBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_payment_platform is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACEHOLDER: {
          if ("layout/item_placeholder_0".equals(tag)) {
            return new ItemPlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEACCESS: {
          if ("layout/item_profile_access_0".equals(tag)) {
            return new ItemProfileAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_access is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEAD: {
          if ("layout/item_profile_ad_0".equals(tag)) {
            return new ItemProfileAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEDATADETAIL: {
          if ("layout/item_profile_data_detail_0".equals(tag)) {
            return new ItemProfileDataDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_data_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEICONTITLE: {
          if ("layout/item_profile_icon_title_0".equals(tag)) {
            return new ItemProfileIconTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_icon_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILETITLEDESCRIPTIONOPEN: {
          if ("layout/item_profile_title_description_open_0".equals(tag)) {
            return new ItemProfileTitleDescriptionOpenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_title_description_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREZDYPRODUCT: {
          if ("layout/item_rezdy_product_0".equals(tag)) {
            return new ItemRezdyProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rezdy_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRIDER: {
          if ("layout/item_rider_0".equals(tag)) {
            return new ItemRiderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rider is invalid. Received: " + tag);
        }
        // Reached with key 280 and placed by name between the cases for 185 and 186. A lookup of
        // R.layout.item_riding_rule followed by the tag "layout/item_riding_rule_0" leads here.
        case  LAYOUT_ITEMRIDINGRULE: {
          if ("layout/item_riding_rule_0".equals(tag)) {
            // Builds ItemRidingRuleBinding. This case, its constant, its put and its sKeys entry
            // are the four places that name this layout.
            return new ItemRidingRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_riding_rule is invalid. Received: " + tag);
        }
        // Key 186 again follows item_rider's 185 in sequence. Where the 280 case stands between
        // them changes nothing.
        case  LAYOUT_ITEMSHOPOFFER: {
          if ("layout/item_shop_offer_0".equals(tag)) {
            return new ItemShopOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHORTTRIPTAG: {
          if ("layout/item_short_trip_tag_0".equals(tag)) {
            return new ItemShortTripTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_short_trip_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGLECHOICE: {
          if ("layout/item_single_choice_0".equals(tag)) {
            return new ItemSingleChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALDISCOUNT: {
          if ("layout/item_special_discount_0".equals(tag)) {
            return new ItemSpecialDiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORELIST: {
          if ("layout/item_store_list_0".equals(tag)) {
            return new ItemStoreListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSURVEYQUSTIONOPTION: {
          if ("layout/item_survey_qustion_option_0".equals(tag)) {
            return new ItemSurveyQustionOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_survey_qustion_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPIMPROVEMENT: {
          if ("layout/item_trip_improvement_0".equals(tag)) {
            return new ItemTripImprovementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_improvement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIPPURPOSE: {
          if ("layout/item_trip_purpose_0".equals(tag)) {
            return new ItemTripPurposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trip_purpose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETSIMPLETEXT: {
          if ("layout/item_widget_simple_text_0".equals(tag)) {
            return new ItemWidgetSimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_simple_text is invalid. Received: " + tag);
        }
        // item_widget_trip_select, key 195, closes the item_ block and builds
        // ItemWidgetTripSelectBinding. layout_widget_trip_select at 241 is a different layout.
        case  LAYOUT_ITEMWIDGETTRIPSELECT: {
          if ("layout/item_widget_trip_select_0".equals(tag)) {
            return new ItemWidgetTripSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_trip_select is invalid. Received: " + tag);
        }
        // The layout_ cases start here with key 196. Their tags begin "layout/layout_" because the
        // resource names themselves start with layout_.
        case  LAYOUT_LAYOUTBUBBLE: {
          if ("layout/layout_bubble_0".equals(tag)) {
            return new LayoutBubbleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBULLETVIEW: {
          if ("layout/layout_bullet_view_0".equals(tag)) {
            return new LayoutBulletViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bullet_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAROUSELBANNER: {
          if ("layout/layout_carousel_banner_0".equals(tag)) {
            return new LayoutCarouselBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_carousel_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCITYRULE: {
          if ("layout/layout_city_rule_0".equals(tag)) {
            return new LayoutCityRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_city_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVIDENCECARD: {
          if ("layout/layout_evidence_card_0".equals(tag)) {
            return new LayoutEvidenceCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_evidence_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGEOFENCEVIEW: {
          if ("layout/layout_geofence_view_0".equals(tag)) {
            return new LayoutGeofenceViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_geofence_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOWTORIDEEBIKE: {
          if ("layout/layout_how_to_ride_ebike_0".equals(tag)) {
            return new LayoutHowToRideEbikeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_how_to_ride_ebike is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOWTORIDEITEM: {
          if ("layout/layout_how_to_ride_item_0".equals(tag)) {
            return new LayoutHowToRideItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_how_to_ride_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOWTORIDESCOOTER: {
          if ("layout/layout_how_to_ride_scooter_0".equals(tag)) {
            return new LayoutHowToRideScooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_how_to_ride_scooter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINCIDENTSUBMITBUTTON: {
          if ("layout/layout_incident_submit_button_0".equals(tag)) {
            return new LayoutIncidentSubmitButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_incident_submit_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINCIDENTTEXTVIEW: {
          if ("layout/layout_incident_text_view_0".equals(tag)) {
            return new LayoutIncidentTextViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_incident_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTRIPDETAIL: {
          if ("layout/layout_intrip_detail_0".equals(tag)) {
            return new LayoutIntripDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_intrip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINTYPE: {
          if ("layout/layout_login_type_0".equals(tag)) {
            return new LayoutLoginTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMESSAGEBANNER: {
          if ("layout/layout_message_banner_0".equals(tag)) {
            return new LayoutMessageBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMESSAGEVIEW: {
          if ("layout/layout_message_view_0".equals(tag)) {
            return new LayoutMessageViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_view is invalid. Received: " + tag);
        }
        // layout_neuron_text_field (211), layout_neuron_textarea (212) and layout_neuron_textview
        // (213) are three layouts with three classes. The cases compare whole tags, so similar
        // names never cross.
        case  LAYOUT_LAYOUTNEURONTEXTFIELD: {
          if ("layout/layout_neuron_text_field_0".equals(tag)) {
            return new LayoutNeuronTextFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_neuron_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEURONTEXTAREA: {
          if ("layout/layout_neuron_textarea_0".equals(tag)) {
            return new LayoutNeuronTextareaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_neuron_textarea is invalid. Received: " + tag);
        }
        // layout_neuron_textview, key 213. view_neuron_textview at 259 is a separate layout whose
        // case builds ViewNeuronTextviewBinding.
        case  LAYOUT_LAYOUTNEURONTEXTVIEW: {
          if ("layout/layout_neuron_textview_0".equals(tag)) {
            return new LayoutNeuronTextviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_neuron_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOSTARTINGZONEWRAM: {
          if ("layout/layout_no_starting_zone_wram_0".equals(tag)) {
            return new LayoutNoStartingZoneWramBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_starting_zone_wram is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAGEHEADER: {
          if ("layout/layout_page_header_0".equals(tag)) {
            return new LayoutPageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_page_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSBASEINFO: {
          if ("layout/layout_pass_base_info_0".equals(tag)) {
            return new LayoutPassBaseInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_base_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSDETAILPURCHASED: {
          if ("layout/layout_pass_detail_purchased_0".equals(tag)) {
            return new LayoutPassDetailPurchasedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_detail_purchased is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSDETAILUNPURCHASED: {
          if ("layout/layout_pass_detail_unpurchased_0".equals(tag)) {
            return new LayoutPassDetailUnpurchasedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_detail_unpurchased is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSFARE: {
          if ("layout/layout_pass_fare_0".equals(tag)) {
            return new LayoutPassFareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_fare is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSPRICEINFO: {
          if ("layout/layout_pass_price_info_0".equals(tag)) {
            return new LayoutPassPriceInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_price_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSSUBSCRIPTION: {
          if ("layout/layout_pass_subscription_0".equals(tag)) {
            return new LayoutPassSubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSTIMERANGE: {
          if ("layout/layout_pass_time_range_0".equals(tag)) {
            return new LayoutPassTimeRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_time_range is invalid. Received: " + tag);
        }
        // layout_payment_method, key 223, builds LayoutPaymentMethodBinding.
        // activity_payment_method (41) and item_payment_method (176) have their own cases.
        case  LAYOUT_LAYOUTPAYMENTMETHOD: {
          if ("layout/layout_payment_method_0".equals(tag)) {
            return new LayoutPaymentMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEUK: {
          if ("layout/layout_profile_uk_0".equals(tag)) {
            return new LayoutProfileUkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_uk is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROPERTYPREFERENCE: {
          if ("layout/layout_property_preference_0".equals(tag)) {
            return new LayoutPropertyPreferenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_property_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECEIPTDETAILVIEW: {
          if ("layout/layout_receipt_detail_view_0".equals(tag)) {
            return new LayoutReceiptDetailViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_receipt_detail_view is invalid. Received: " + tag);
        }
        // layout_receipt_item_view, key 227. receipt_item_view at 275 is a different layout with
        // its own case further down.
        case  LAYOUT_LAYOUTRECEIPTITEMVIEW: {
          if ("layout/layout_receipt_item_view_0".equals(tag)) {
            // Builds LayoutReceiptItemViewBinding. The other receipt item layout builds
            // PaymentReceiptItemBinding.
            return new LayoutReceiptItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_receipt_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRIDERSAFETYITEM: {
          if ("layout/layout_rider_safety_item_0".equals(tag)) {
            return new LayoutRiderSafetyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rider_safety_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSURVEYQUESTION: {
          if ("layout/layout_survey_question_0".equals(tag)) {
            return new LayoutSurveyQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_survey_question is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOGGLEPREFERENCE: {
          if ("layout/layout_toggle_preference_0".equals(tag)) {
            return new LayoutTogglePreferenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toggle_preference is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRIPDASHBOARD: {
          if ("layout/layout_trip_dashboard_0".equals(tag)) {
            return new LayoutTripDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trip_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRIPRATINGCARD: {
          if ("layout/layout_trip_rating_card_0".equals(tag)) {
            return new LayoutTripRatingCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trip_rating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRIPROUTEVIEW: {
          if ("layout/layout_trip_route_view_0".equals(tag)) {
            return new LayoutTripRouteViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trip_route_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETATTACHEDIMAGE: {
          if ("layout/layout_widget_attached_image_0".equals(tag)) {
            return new LayoutWidgetAttachedImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_attached_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETCITYSERVICESELECT: {
          if ("layout/layout_widget_city_service_select_0".equals(tag)) {
            return new LayoutWidgetCityServiceSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_city_service_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETDATETIMEPICK: {
          if ("layout/layout_widget_date_time_pick_0".equals(tag)) {
            return new LayoutWidgetDateTimePickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_date_time_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETDESCRIPTION: {
          if ("layout/layout_widget_description_0".equals(tag)) {
            return new LayoutWidgetDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETDROPDOWNMENU: {
          if ("layout/layout_widget_dropdown_menu_0".equals(tag)) {
            return new LayoutWidgetDropdownMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_dropdown_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETGROUPCHECKBOX: {
          if ("layout/layout_widget_group_checkbox_0".equals(tag)) {
            return new LayoutWidgetGroupCheckboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_group_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETGROUPINPUT: {
          if ("layout/layout_widget_group_input_0".equals(tag)) {
            return new LayoutWidgetGroupInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_group_input is invalid. Received: " + tag);
        }
        // layout_widget_trip_select, key 241, the last of the layout_widget_ cases.
        case  LAYOUT_LAYOUTWIDGETTRIPSELECT: {
          if ("layout/layout_widget_trip_select_0".equals(tag)) {
            // Builds LayoutWidgetTripSelectBindingImpl. item_widget_trip_select's case builds
            // ItemWidgetTripSelectBinding.
            return new LayoutWidgetTripSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_trip_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZONERULE: {
          if ("layout/layout_zone_rule_0".equals(tag)) {
            return new LayoutZoneRuleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zone_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZONESANDRIDINGRULES: {
          if ("layout/layout_zones_and_riding_rules_0".equals(tag)) {
            return new LayoutZonesAndRidingRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zones_and_riding_rules is invalid. Received: " + tag);
        }
        // neuron_toast, key 244, starts three cases for single-word-prefix layouts, followed by
        // pass_footer and pass_header.
        case  LAYOUT_NEURONTOAST: {
          if ("layout/neuron_toast_0".equals(tag)) {
            return new NeuronToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for neuron_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSFOOTER: {
          if ("layout/pass_footer_0".equals(tag)) {
            return new PassFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pass_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSHEADER: {
          if ("layout/pass_header_0".equals(tag)) {
            return new PassHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pass_header is invalid. Received: " + tag);
        }
        // Reached with key 275, placed by name between pass_header and toast_feedback.
        case  LAYOUT_RECEIPTITEMVIEW: {
          if ("layout/receipt_item_view_0".equals(tag)) {
            // Builds PaymentReceiptItemBinding, a class name unrelated to the resource name
            // receipt_item_view that the tag carries.
            return new PaymentReceiptItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for receipt_item_view is invalid. Received: " + tag);
        }
        // toast_feedback, key 247, follows pass_header's 246 in the dense run, past the case for
        // 275 just above.
        case  LAYOUT_TOASTFEEDBACK: {
          if ("layout/toast_feedback_0".equals(tag)) {
            return new ToastFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_feedback is invalid. Received: " + tag);
        }
        // The view_ cases start here, keys 248 to 274. Each builds a class ending in plain
        // Binding.
        case  LAYOUT_VIEWBOTTOMCONTACT: {
          if ("layout/view_bottom_contact_0".equals(tag)) {
            return new ViewBottomContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCAMERAACCESS: {
          if ("layout/view_camera_access_0".equals(tag)) {
            return new ViewCameraAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_camera_access is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWENDTRIPTOAST: {
          if ("layout/view_end_trip_toast_0".equals(tag)) {
            return new ViewEndTripToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_end_trip_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEVIDENCESTATUS: {
          if ("layout/view_evidence_status_0".equals(tag)) {
            return new ViewEvidenceStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_evidence_status is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGEOFENCECALLOUT: {
          if ("layout/view_geofence_callout_0".equals(tag)) {
            return new ViewGeofenceCalloutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_geofence_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPLEFTCONTROL: {
          if ("layout/view_map_left_control_0".equals(tag)) {
            return new ViewMapLeftControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_left_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAPRIGHTCONTROL: {
          if ("layout/view_map_right_control_0".equals(tag)) {
            return new ViewMapRightControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_map_right_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEURONEDITTEXT: {
          if ("layout/view_neuron_edit_text_0".equals(tag)) {
            return new ViewNeuronEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_neuron_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEURONLABEL: {
          if ("layout/view_neuron_label_0".equals(tag)) {
            return new ViewNeuronLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_neuron_label is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEURONSCAN: {
          if ("layout/view_neuron_scan_0".equals(tag)) {
            return new ViewNeuronScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_neuron_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEURONSPINNER: {
          if ("layout/view_neuron_spinner_0".equals(tag)) {
            return new ViewNeuronSpinnerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_neuron_spinner is invalid. Received: " + tag);
        }
        // view_neuron_textview, key 259. layout_neuron_textview at 213 has its own case and class.
        case  LAYOUT_VIEWNEURONTEXTVIEW: {
          if ("layout/view_neuron_textview_0".equals(tag)) {
            return new ViewNeuronTextviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_neuron_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPASSBENEFIT: {
          if ("layout/view_pass_benefit_0".equals(tag)) {
            return new ViewPassBenefitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pass_benefit is invalid. Received: " + tag);
        }
        // view_photo, key 261, accepts only "layout/view_photo_0". A view tagged for
        // view_single_photo_preview, key 265, fails here.
        case  LAYOUT_VIEWPHOTO: {
          if ("layout/view_photo_0".equals(tag)) {
            return new ViewPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROMPT: {
          if ("layout/view_prompt_0".equals(tag)) {
            return new ViewPromptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREGISTERPROGRESS: {
          if ("layout/view_register_progress_0".equals(tag)) {
            return new ViewRegisterProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_register_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTEDVEHICLE: {
          if ("layout/view_selected_vehicle_0".equals(tag)) {
            return new ViewSelectedVehicleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_selected_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSINGLEPHOTOPREVIEW: {
          if ("layout/view_single_photo_preview_0".equals(tag)) {
            return new ViewSinglePhotoPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_single_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSNACKBARTOAST: {
          if ("layout/view_snackbar_toast_0".equals(tag)) {
            return new ViewSnackbarToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_snackbar_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATIONCALLOUT: {
          if ("layout/view_station_callout_0".equals(tag)) {
            return new ViewStationCalloutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_station_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATIONPANEL: {
          if ("layout/view_station_panel_0".equals(tag)) {
            return new ViewStationPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_station_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTAKEPHOTOBOTTOMTABLAYOUT: {
          if ("layout/view_take_photo_bottom_tab_layout_0".equals(tag)) {
            return new ViewTakePhotoBottomTabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_take_photo_bottom_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEDESCRIPTION: {
          if ("layout/view_title_description_0".equals(tag)) {
            return new ViewTitleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_description is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVEHICLEBATTERY: {
          if ("layout/view_vehicle_battery_0".equals(tag)) {
            return new ViewVehicleBatteryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vehicle_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVEHICLECALLOUT: {
          if ("layout/view_vehicle_callout_0".equals(tag)) {
            return new ViewVehicleCalloutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vehicle_callout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVEHICLEFILTER: {
          if ("layout/view_vehicle_filter_0".equals(tag)) {
            return new ViewVehicleFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vehicle_filter is invalid. Received: " + tag);
        }
        // The last case, key 274, view_vehicle_panel.
        case  LAYOUT_VIEWVEHICLEPANEL: {
          if ("layout/view_vehicle_panel_0".equals(tag)) {
            // Builds ViewVehiclePanelBinding.
            return new ViewVehiclePanelBinding(component, view);
          }
          // The last throw. Every case above ends in a return or a throw, so no case falls through
          // to the next.
          throw new IllegalArgumentException("The tag for view_vehicle_panel is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, or when a key greater than zero had no matching case. A
    // layout with a put but no case comes here and returns null even with a correct tag.
    return null;
  }

  /**
   * The overload for a set of root views. A null or empty array returns null. Otherwise it looks
   * up the key and, for a known id, requires the first view to carry a tag. No case follows that
   * check, so every call that does not throw returns null. Only views[0] is read, and the other
   * elements are never inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload. A result of 0 means the id is not one of
    // these layouts, and the array is not touched beyond the length check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // If views[0] is itself null and the id is known, getTag throws NullPointerException. The
      // guard above checks the array, not its elements.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same exception type and message as in the single-view overload, so a missing tag is
        // reported the same way whichever overload is called.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every id once the checks above pass. This overload has no switch after its tag
    // check.
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder. It turns a tag such as "layout/activity_home_0"
   * into R.layout.activity_home and returns 0 for a null or unknown tag. The platform uses 0 as
   * Resources.ID_NULL, never as a real resource id. The first call with a non-null tag triggers
   * initialisation of InnerLayoutIdLookup; later calls are a single HashMap lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap permits a null key, so get(null) would not throw. The early return keeps null away
    // from the map and also avoids initialising the holder class for a call that cannot match.
    if (tag == null) {
      return 0;
    }
    // An exact string lookup: "layout/activity_home_0" is found, while "layout/activity_home_0 "
    // or "layout/Activity_home_0" is not. The keys are exactly the tag literals compared in
    // getDataBinder's cases.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before returning avoids unboxing a missing value, which would throw
    // NullPointerException. A found Integer is unboxed to an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The name of a BR field id, or null for an id this module does not define. The app declares no
   * variables of its own, so only 0, BR._all, has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key without an entry, so every id other than 0,
    // negative ones included, yields null. Reading InnerBrLookup.sKeys for the first time
    // initialises that holder and runs its single put.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is returned as it is, null included, so callers must handle a null name.
    return tmpVal;
  }

  /**
   * A holder for the BR id names, initialised on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry below. SparseArray grows past its capacity if more names
     * are put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // SparseArray.put replaces any earlier value for the same key, so a second put for 0 would
      // overwrite "_all" rather than add a second name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested holder, so the map of 280 string keys is built only when getLayoutId is first called,
   * not when the outer class loads. Java initialises a nested static class on its first active
   * use, and that initialisation is thread-safe. Concurrent first calls therefore see a fully
   * filled map, provided it is never written after that.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 280 rounds up to a table of 512 slots. With the default load factor
     * of 0.75, the resize threshold is 384, which is above 280, so the puts below never trigger a
     * rehash. At 385 entries or more, the capacity would need to grow.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(280);

    static {
      // Each entry maps the exact tag string that one case in getDataBinder accepts to that
      // layout's resource id. A put with an existing key replaces its value, so the keys must stay
      // unique. The order of these puts has no effect on lookups.
      sKeys.put("layout/activity_account_deletion_0", R.layout.activity_account_deletion);
      sKeys.put("layout/activity_active_rides_0", R.layout.activity_active_rides);
      sKeys.put("layout/activity_add_payment_card_0", R.layout.activity_add_payment_card);
      sKeys.put("layout/activity_attractions_0", R.layout.activity_attractions);
      sKeys.put("layout/activity_bad_parking_0", R.layout.activity_bad_parking);
      sKeys.put("layout/activity_concession_0", R.layout.activity_concession);
      sKeys.put("layout/activity_concession_discount_0", R.layout.activity_concession_discount);
      sKeys.put("layout/activity_confirm_payment_0", R.layout.activity_confirm_payment);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_driving_license_0", R.layout.activity_driving_license);
      sKeys.put("layout/activity_edit_evidence_0", R.layout.activity_edit_evidence);
      sKeys.put("layout/activity_education_0", R.layout.activity_education);
      sKeys.put("layout/activity_email_0", R.layout.activity_email);
      sKeys.put("layout/activity_email_existing_0", R.layout.activity_email_existing);
      sKeys.put("layout/activity_enter_evidence_full_name_0", R.layout.activity_enter_evidence_full_name);
      sKeys.put("layout/activity_evidence_submit_success_0", R.layout.activity_evidence_submit_success);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_fragment_container_0", R.layout.activity_fragment_container);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_geospatial_0", R.layout.activity_geospatial);
      // This entry and the next correspond to the layouts with keys 276 and 277. Local keys play
      // no part in this map: the tag string leads straight to the resource id.
      sKeys.put("layout/activity_helmet_require_photo_preview_0", R.layout.activity_helmet_require_photo_preview);
      // getLayoutId("layout/activity_helmet_require_take_photo_0") returns
      // R.layout.activity_helmet_require_take_photo. That id and tag together lead getDataBinder
      // to build HelmetRequireTakePhotoBinding.
      sKeys.put("layout/activity_helmet_require_take_photo_0", R.layout.activity_helmet_require_take_photo);
      sKeys.put("layout/activity_helmet_selfie_0", R.layout.activity_helmet_selfie);
      sKeys.put("layout/activity_helmet_selfie_preview_0", R.layout.activity_helmet_selfie_preview);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_image_caputre_0", R.layout.activity_image_caputre);
      sKeys.put("layout/activity_image_selector_0", R.layout.activity_image_selector);
      sKeys.put("layout/activity_input_qrcode_0", R.layout.activity_input_qrcode);
      sKeys.put("layout/activity_input_shop_qrcode_0", R.layout.activity_input_shop_qrcode);
      sKeys.put("layout/activity_insurance_introduce_0", R.layout.activity_insurance_introduce);
      sKeys.put("layout/activity_kickstand_0", R.layout.activity_kickstand);
      sKeys.put("layout/activity_malfunction_trip_0", R.layout.activity_malfunction_trip);
      sKeys.put("layout/activity_manage_rider_0", R.layout.activity_manage_rider);
      sKeys.put("layout/activity_neuron_webview_0", R.layout.activity_neuron_webview);
      sKeys.put("layout/activity_no_starting_detail_0", R.layout.activity_no_starting_detail);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_org_discount_0", R.layout.activity_org_discount);
      sKeys.put("layout/activity_parking_photo_0", R.layout.activity_parking_photo);
      sKeys.put("layout/activity_parking_photo_preview_0", R.layout.activity_parking_photo_preview);
      sKeys.put("layout/activity_pass_0", R.layout.activity_pass);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_payment_method_0", R.layout.activity_payment_method);
      sKeys.put("layout/activity_payper_ride_0", R.layout.activity_payper_ride);
      sKeys.put("layout/activity_phone_number_login_0", R.layout.activity_phone_number_login);
      sKeys.put("layout/activity_pre_authorization_0", R.layout.activity_pre_authorization);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_purchase_pass_success_0", R.layout.activity_purchase_pass_success);
      sKeys.put("layout/activity_reaction_test_0", R.layout.activity_reaction_test);
      sKeys.put("layout/activity_receive_commumications_uk_0", R.layout.activity_receive_commumications_uk);
      sKeys.put("layout/activity_receive_push_0", R.layout.activity_receive_push);
      sKeys.put("layout/activity_referral_0", R.layout.activity_referral);
      sKeys.put("layout/activity_review_evidence_0", R.layout.activity_review_evidence);
      sKeys.put("layout/activity_rewards_0", R.layout.activity_rewards);
      sKeys.put("layout/activity_rezdy_product_detail_0", R.layout.activity_rezdy_product_detail);
      sKeys.put("layout/activity_rider_safety_0", R.layout.activity_rider_safety);
      sKeys.put("layout/activity_safe_quizl_success_0", R.layout.activity_safe_quizl_success);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_scan_to_park_0", R.layout.activity_scan_to_park);
      sKeys.put("layout/activity_scan_to_ride_0", R.layout.activity_scan_to_ride);
      sKeys.put("layout/activity_scoot_safe_0", R.layout.activity_scoot_safe);
      sKeys.put("layout/activity_select_payment_methods_0", R.layout.activity_select_payment_methods);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_shop_list_0", R.layout.activity_shop_list);
      sKeys.put("layout/activity_shop_offer_0", R.layout.activity_shop_offer);
      sKeys.put("layout/activity_shop_offer_redeem_0", R.layout.activity_shop_offer_redeem);
      sKeys.put("layout/activity_shop_offer_redeemed_0", R.layout.activity_shop_offer_redeemed);
      sKeys.put("layout/activity_snap_to_end_0", R.layout.activity_snap_to_end);
      sKeys.put("layout/activity_terms_service_0", R.layout.activity_terms_service);
      sKeys.put("layout/activity_top_up_0", R.layout.activity_top_up);
      sKeys.put("layout/activity_top_up_success_0", R.layout.activity_top_up_success);
      sKeys.put("layout/activity_trip_history_0", R.layout.activity_trip_history);
      sKeys.put("layout/activity_trip_rating_0", R.layout.activity_trip_rating);
      sKeys.put("layout/activity_unregisted_home_0", R.layout.activity_unregisted_home);
      sKeys.put("layout/activity_upload_evidence_0", R.layout.activity_upload_evidence);
      sKeys.put("layout/activity_use_track_uk_0", R.layout.activity_use_track_uk);
      sKeys.put("layout/activity_user_insurance_detail_0", R.layout.activity_user_insurance_detail);
      sKeys.put("layout/activity_verify_email_0", R.layout.activity_verify_email);
      sKeys.put("layout/activity_verify_email_success_0", R.layout.activity_verify_email_success);
      sKeys.put("layout/activity_verify_otp_0", R.layout.activity_verify_otp);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/ad_home_map_bottom_0", R.layout.ad_home_map_bottom);
      sKeys.put("layout/ad_home_vehicle_detail_top_0", R.layout.ad_home_vehicle_detail_top);
      sKeys.put("layout/ad_scan_dialog_bottom_0", R.layout.ad_scan_dialog_bottom);
      sKeys.put("layout/ad_trip_summary_top_0", R.layout.ad_trip_summary_top);
      sKeys.put("layout/dialog_app_upgrade_0", R.layout.dialog_app_upgrade);
      sKeys.put("layout/dialog_can_not_parking_0", R.layout.dialog_can_not_parking);
      sKeys.put("layout/dialog_change_pass_start_date_0", R.layout.dialog_change_pass_start_date);
      sKeys.put("layout/dialog_city_notification_0", R.layout.dialog_city_notification);
      sKeys.put("layout/dialog_common_title_message_0", R.layout.dialog_common_title_message);
      sKeys.put("layout/dialog_confirm_location_0", R.layout.dialog_confirm_location);
      sKeys.put("layout/dialog_dangerous_driving_0", R.layout.dialog_dangerous_driving);
      sKeys.put("layout/dialog_debug_lottie_0", R.layout.dialog_debug_lottie);
      sKeys.put("layout/dialog_debug_ui_0", R.layout.dialog_debug_ui);
      sKeys.put("layout/dialog_driving_license_failure_0", R.layout.dialog_driving_license_failure);
      sKeys.put("layout/dialog_driving_license_requisite_0", R.layout.dialog_driving_license_requisite);
      sKeys.put("layout/dialog_enable_live_location_0", R.layout.dialog_enable_live_location);
      sKeys.put("layout/dialog_enter_evidence_0", R.layout.dialog_enter_evidence);
      sKeys.put("layout/dialog_enter_top_up_amount_0", R.layout.dialog_enter_top_up_amount);
      sKeys.put("layout/dialog_group_ride_0", R.layout.dialog_group_ride);
      sKeys.put("layout/dialog_inside_noriding_zone_0", R.layout.dialog_inside_noriding_zone);
      sKeys.put("layout/dialog_loading_dot_0", R.layout.dialog_loading_dot);
      sKeys.put("layout/dialog_lock_vehicle_0", R.layout.dialog_lock_vehicle);
      sKeys.put("layout/dialog_neuron_bottom_sheet_0", R.layout.dialog_neuron_bottom_sheet);
      sKeys.put("layout/dialog_no_helmet_detected_0", R.layout.dialog_no_helmet_detected);
      sKeys.put("layout/dialog_not_allow_parking_0", R.layout.dialog_not_allow_parking);
      // The tag for the layout with local key 278. getLayoutId returns
      // R.layout.dialog_parking_accept_convenience_fee, and passing that id with the same tag to
      // getDataBinder builds ParkingAcceptConvenienceFeeBinding.
      sKeys.put("layout/dialog_parking_accept_convenience_fee_0", R.layout.dialog_parking_accept_convenience_fee);
      sKeys.put("layout/dialog_parking_check_0", R.layout.dialog_parking_check);
      sKeys.put("layout/dialog_parking_timeout_0", R.layout.dialog_parking_timeout);
      sKeys.put("layout/dialog_pass_purchase_0", R.layout.dialog_pass_purchase);
      sKeys.put("layout/dialog_pass_purchase_success_0", R.layout.dialog_pass_purchase_success);
      sKeys.put("layout/dialog_payment_method_detail_0", R.layout.dialog_payment_method_detail);
      sKeys.put("layout/dialog_preference_editor_0", R.layout.dialog_preference_editor);
      sKeys.put("layout/dialog_reaction_test_fail_0", R.layout.dialog_reaction_test_fail);
      sKeys.put("layout/dialog_reaction_test_rule_0", R.layout.dialog_reaction_test_rule);
      sKeys.put("layout/dialog_reaction_test_start_0", R.layout.dialog_reaction_test_start);
      // The tag for the layout with local key 279. The reverse lookup and the bind path both go by
      // the resource name dialog_real_time_parking_error.
      sKeys.put("layout/dialog_real_time_parking_error_0", R.layout.dialog_real_time_parking_error);
      sKeys.put("layout/dialog_redeem_coupon_0", R.layout.dialog_redeem_coupon);
      sKeys.put("layout/dialog_return_helmet_0", R.layout.dialog_return_helmet);
      sKeys.put("layout/dialog_share_live_location_0", R.layout.dialog_share_live_location);
      sKeys.put("layout/dialog_shop_offer_detail_0", R.layout.dialog_shop_offer_detail);
      sKeys.put("layout/dialog_short_trip_feedback_0", R.layout.dialog_short_trip_feedback);
      sKeys.put("layout/dialog_sidewalk_ridding_0", R.layout.dialog_sidewalk_ridding);
      sKeys.put("layout/dialog_tandem_ridding_0", R.layout.dialog_tandem_ridding);
      sKeys.put("layout/dialog_unlock_helmet_0", R.layout.dialog_unlock_helmet);
      sKeys.put("layout/dialog_unlock_vehicle_0", R.layout.dialog_unlock_vehicle);
      sKeys.put("layout/dialog_verify_organization_email_0", R.layout.dialog_verify_organization_email);
      // empty_coupon_view's tag. item_empty_coupon has its own entry,
      // "layout/item_empty_coupon_0", further down.
      sKeys.put("layout/empty_coupon_view_0", R.layout.empty_coupon_view);
      sKeys.put("layout/fragment_active_pass_0", R.layout.fragment_active_pass);
      sKeys.put("layout/fragment_add_rider_0", R.layout.fragment_add_rider);
      sKeys.put("layout/fragment_add_rider_uk_0", R.layout.fragment_add_rider_uk);
      sKeys.put("layout/fragment_age_declaration_0", R.layout.fragment_age_declaration);
      sKeys.put("layout/fragment_age_verification_0", R.layout.fragment_age_verification);
      sKeys.put("layout/fragment_allow_camera_0", R.layout.fragment_allow_camera);
      sKeys.put("layout/fragment_camera_preview_0", R.layout.fragment_camera_preview);
      sKeys.put("layout/fragment_chose_photo_0", R.layout.fragment_chose_photo);
      sKeys.put("layout/fragment_credit_card_list_0", R.layout.fragment_credit_card_list);
      sKeys.put("layout/fragment_debug_0", R.layout.fragment_debug);
      sKeys.put("layout/fragment_debug_ble_0", R.layout.fragment_debug_ble);
      sKeys.put("layout/fragment_debug_configuration_0", R.layout.fragment_debug_configuration);
      sKeys.put("layout/fragment_debug_tool_0", R.layout.fragment_debug_tool);
      sKeys.put("layout/fragment_geospatial_0", R.layout.fragment_geospatial);
      sKeys.put("layout/fragment_how_to_take_photo_0", R.layout.fragment_how_to_take_photo);
      sKeys.put("layout/fragment_meida_preview_0", R.layout.fragment_meida_preview);
      sKeys.put("layout/fragment_neuron_coupon_0", R.layout.fragment_neuron_coupon);
      sKeys.put("layout/fragment_parking_photo_0", R.layout.fragment_parking_photo);
      sKeys.put("layout/fragment_pass_detail_0", R.layout.fragment_pass_detail);
      sKeys.put("layout/fragment_pass_list_0", R.layout.fragment_pass_list);
      sKeys.put("layout/fragment_scanner_0", R.layout.fragment_scanner);
      sKeys.put("layout/fragment_single_choice_0", R.layout.fragment_single_choice);
      sKeys.put("layout/fragment_survey_0", R.layout.fragment_survey);
      sKeys.put("layout/fragment_take_card_photo_0", R.layout.fragment_take_card_photo);
      sKeys.put("layout/fragment_take_photo_0", R.layout.fragment_take_photo);
      sKeys.put("layout/fragment_trip_history_0", R.layout.fragment_trip_history);
      sKeys.put("layout/fragment_trip_rating_0", R.layout.fragment_trip_rating);
      sKeys.put("layout/fragment_trip_receipt_0", R.layout.fragment_trip_receipt);
      sKeys.put("layout/fragment_trip_summary_0", R.layout.fragment_trip_summary);
      sKeys.put("layout/fragment_vehicle_parking_photo_0", R.layout.fragment_vehicle_parking_photo);
      sKeys.put("layout/home_actionbar_view_0", R.layout.home_actionbar_view);
      sKeys.put("layout/item_active_ride_0", R.layout.item_active_ride);
      sKeys.put("layout/item_advertisement_0", R.layout.item_advertisement);
      sKeys.put("layout/item_attached_image_0", R.layout.item_attached_image);
      sKeys.put("layout/item_ble_0", R.layout.item_ble);
      sKeys.put("layout/item_ble_command_0", R.layout.item_ble_command);
      sKeys.put("layout/item_bullet_0", R.layout.item_bullet);
      sKeys.put("layout/item_debug_feature_0", R.layout.item_debug_feature);
      sKeys.put("layout/item_deletion_quiz_0", R.layout.item_deletion_quiz);
      sKeys.put("layout/item_drawer_menu_0", R.layout.item_drawer_menu);
      sKeys.put("layout/item_empty_coupon_0", R.layout.item_empty_coupon);
      sKeys.put("layout/item_gallery_0", R.layout.item_gallery);
      sKeys.put("layout/item_history_order_0", R.layout.item_history_order);
      sKeys.put("layout/item_history_order_outstading_footer_0", R.layout.item_history_order_outstading_footer);
      sKeys.put("layout/item_history_order_outstading_header_0", R.layout.item_history_order_outstading_header);
      sKeys.put("layout/item_img_sel_0", R.layout.item_img_sel);
      sKeys.put("layout/item_malfunction_trip_0", R.layout.item_malfunction_trip);
      sKeys.put("layout/item_neuron_coupon_0", R.layout.item_neuron_coupon);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_order_item_0", R.layout.item_order_item);
      sKeys.put("layout/item_pass_0", R.layout.item_pass);
      sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
      sKeys.put("layout/item_payment_platform_0", R.layout.item_payment_platform);
      sKeys.put("layout/item_placeholder_0", R.layout.item_placeholder);
      sKeys.put("layout/item_profile_access_0", R.layout.item_profile_access);
      sKeys.put("layout/item_profile_ad_0", R.layout.item_profile_ad);
      sKeys.put("layout/item_profile_data_detail_0", R.layout.item_profile_data_detail);
      sKeys.put("layout/item_profile_icon_title_0", R.layout.item_profile_icon_title);
      sKeys.put("layout/item_profile_title_description_open_0", R.layout.item_profile_title_description_open);
      sKeys.put("layout/item_rezdy_product_0", R.layout.item_rezdy_product);
      sKeys.put("layout/item_rider_0", R.layout.item_rider);
      // The tag for the layout with local key 280, placed by name between item_rider and
      // item_shop_offer like its put and its case.
      sKeys.put("layout/item_riding_rule_0", R.layout.item_riding_rule);
      sKeys.put("layout/item_shop_offer_0", R.layout.item_shop_offer);
      sKeys.put("layout/item_short_trip_tag_0", R.layout.item_short_trip_tag);
      sKeys.put("layout/item_single_choice_0", R.layout.item_single_choice);
      sKeys.put("layout/item_special_discount_0", R.layout.item_special_discount);
      sKeys.put("layout/item_store_list_0", R.layout.item_store_list);
      sKeys.put("layout/item_survey_qustion_option_0", R.layout.item_survey_qustion_option);
      sKeys.put("layout/item_trip_improvement_0", R.layout.item_trip_improvement);
      sKeys.put("layout/item_trip_purpose_0", R.layout.item_trip_purpose);
      sKeys.put("layout/item_widget_simple_text_0", R.layout.item_widget_simple_text);
      sKeys.put("layout/item_widget_trip_select_0", R.layout.item_widget_trip_select);
      sKeys.put("layout/layout_bubble_0", R.layout.layout_bubble);
      sKeys.put("layout/layout_bullet_view_0", R.layout.layout_bullet_view);
      sKeys.put("layout/layout_carousel_banner_0", R.layout.layout_carousel_banner);
      sKeys.put("layout/layout_city_rule_0", R.layout.layout_city_rule);
      sKeys.put("layout/layout_evidence_card_0", R.layout.layout_evidence_card);
      sKeys.put("layout/layout_geofence_view_0", R.layout.layout_geofence_view);
      sKeys.put("layout/layout_how_to_ride_ebike_0", R.layout.layout_how_to_ride_ebike);
      sKeys.put("layout/layout_how_to_ride_item_0", R.layout.layout_how_to_ride_item);
      sKeys.put("layout/layout_how_to_ride_scooter_0", R.layout.layout_how_to_ride_scooter);
      sKeys.put("layout/layout_incident_submit_button_0", R.layout.layout_incident_submit_button);
      sKeys.put("layout/layout_incident_text_view_0", R.layout.layout_incident_text_view);
      sKeys.put("layout/layout_intrip_detail_0", R.layout.layout_intrip_detail);
      sKeys.put("layout/layout_login_type_0", R.layout.layout_login_type);
      sKeys.put("layout/layout_message_banner_0", R.layout.layout_message_banner);
      sKeys.put("layout/layout_message_view_0", R.layout.layout_message_view);
      sKeys.put("layout/layout_neuron_text_field_0", R.layout.layout_neuron_text_field);
      sKeys.put("layout/layout_neuron_textarea_0", R.layout.layout_neuron_textarea);
      sKeys.put("layout/layout_neuron_textview_0", R.layout.layout_neuron_textview);
      sKeys.put("layout/layout_no_starting_zone_wram_0", R.layout.layout_no_starting_zone_wram);
      sKeys.put("layout/layout_page_header_0", R.layout.layout_page_header);
      sKeys.put("layout/layout_pass_base_info_0", R.layout.layout_pass_base_info);
      sKeys.put("layout/layout_pass_detail_purchased_0", R.layout.layout_pass_detail_purchased);
      sKeys.put("layout/layout_pass_detail_unpurchased_0", R.layout.layout_pass_detail_unpurchased);
      sKeys.put("layout/layout_pass_fare_0", R.layout.layout_pass_fare);
      sKeys.put("layout/layout_pass_price_info_0", R.layout.layout_pass_price_info);
      sKeys.put("layout/layout_pass_subscription_0", R.layout.layout_pass_subscription);
      sKeys.put("layout/layout_pass_time_range_0", R.layout.layout_pass_time_range);
      sKeys.put("layout/layout_payment_method_0", R.layout.layout_payment_method);
      sKeys.put("layout/layout_profile_uk_0", R.layout.layout_profile_uk);
      sKeys.put("layout/layout_property_preference_0", R.layout.layout_property_preference);
      sKeys.put("layout/layout_receipt_detail_view_0", R.layout.layout_receipt_detail_view);
      // layout_receipt_item_view's tag maps to its own resource id, which is distinct from the one
      // receipt_item_view maps to below.
      sKeys.put("layout/layout_receipt_item_view_0", R.layout.layout_receipt_item_view);
      sKeys.put("layout/layout_rider_safety_item_0", R.layout.layout_rider_safety_item);
      sKeys.put("layout/layout_survey_question_0", R.layout.layout_survey_question);
      sKeys.put("layout/layout_toggle_preference_0", R.layout.layout_toggle_preference);
      sKeys.put("layout/layout_trip_dashboard_0", R.layout.layout_trip_dashboard);
      sKeys.put("layout/layout_trip_rating_card_0", R.layout.layout_trip_rating_card);
      sKeys.put("layout/layout_trip_route_view_0", R.layout.layout_trip_route_view);
      sKeys.put("layout/layout_widget_attached_image_0", R.layout.layout_widget_attached_image);
      sKeys.put("layout/layout_widget_city_service_select_0", R.layout.layout_widget_city_service_select);
      sKeys.put("layout/layout_widget_date_time_pick_0", R.layout.layout_widget_date_time_pick);
      sKeys.put("layout/layout_widget_description_0", R.layout.layout_widget_description);
      sKeys.put("layout/layout_widget_dropdown_menu_0", R.layout.layout_widget_dropdown_menu);
      sKeys.put("layout/layout_widget_group_checkbox_0", R.layout.layout_widget_group_checkbox);
      sKeys.put("layout/layout_widget_group_input_0", R.layout.layout_widget_group_input);
      sKeys.put("layout/layout_widget_trip_select_0", R.layout.layout_widget_trip_select);
      sKeys.put("layout/layout_zone_rule_0", R.layout.layout_zone_rule);
      sKeys.put("layout/layout_zones_and_riding_rules_0", R.layout.layout_zones_and_riding_rules);
      sKeys.put("layout/neuron_toast_0", R.layout.neuron_toast);
      sKeys.put("layout/pass_footer_0", R.layout.pass_footer);
      sKeys.put("layout/pass_header_0", R.layout.pass_header);
      // receipt_item_view's tag, for the layout with local key 275. It maps to
      // R.layout.receipt_item_view, whose case builds PaymentReceiptItemBinding.
      sKeys.put("layout/receipt_item_view_0", R.layout.receipt_item_view);
      sKeys.put("layout/toast_feedback_0", R.layout.toast_feedback);
      sKeys.put("layout/view_bottom_contact_0", R.layout.view_bottom_contact);
      sKeys.put("layout/view_camera_access_0", R.layout.view_camera_access);
      sKeys.put("layout/view_end_trip_toast_0", R.layout.view_end_trip_toast);
      sKeys.put("layout/view_evidence_status_0", R.layout.view_evidence_status);
      sKeys.put("layout/view_geofence_callout_0", R.layout.view_geofence_callout);
      sKeys.put("layout/view_map_left_control_0", R.layout.view_map_left_control);
      sKeys.put("layout/view_map_right_control_0", R.layout.view_map_right_control);
      sKeys.put("layout/view_neuron_edit_text_0", R.layout.view_neuron_edit_text);
      sKeys.put("layout/view_neuron_label_0", R.layout.view_neuron_label);
      sKeys.put("layout/view_neuron_scan_0", R.layout.view_neuron_scan);
      sKeys.put("layout/view_neuron_spinner_0", R.layout.view_neuron_spinner);
      sKeys.put("layout/view_neuron_textview_0", R.layout.view_neuron_textview);
      sKeys.put("layout/view_pass_benefit_0", R.layout.view_pass_benefit);
      sKeys.put("layout/view_photo_0", R.layout.view_photo);
      sKeys.put("layout/view_prompt_0", R.layout.view_prompt);
      sKeys.put("layout/view_register_progress_0", R.layout.view_register_progress);
      sKeys.put("layout/view_selected_vehicle_0", R.layout.view_selected_vehicle);
      sKeys.put("layout/view_single_photo_preview_0", R.layout.view_single_photo_preview);
      sKeys.put("layout/view_snackbar_toast_0", R.layout.view_snackbar_toast);
      sKeys.put("layout/view_station_callout_0", R.layout.view_station_callout);
      sKeys.put("layout/view_station_panel_0", R.layout.view_station_panel);
      sKeys.put("layout/view_take_photo_bottom_tab_layout_0", R.layout.view_take_photo_bottom_tab_layout);
      sKeys.put("layout/view_title_description_0", R.layout.view_title_description);
      sKeys.put("layout/view_vehicle_battery_0", R.layout.view_vehicle_battery);
      sKeys.put("layout/view_vehicle_callout_0", R.layout.view_vehicle_callout);
      // The tag for view_vehicle_filter, key 273. The put after it adds view_vehicle_panel and
      // completes the map.
      sKeys.put("layout/view_vehicle_filter_0", R.layout.view_vehicle_filter);
      // The last entry. Every line in this block should have a matching put in
      // INTERNAL_LAYOUT_ID_LOOKUP and a matching case in getDataBinder, with 280 of each.
      sKeys.put("layout/view_vehicle_panel_0", R.layout.view_vehicle_panel);
    }
  }
}
