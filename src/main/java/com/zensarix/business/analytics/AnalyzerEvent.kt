/*
 * Holds the fixed event-name strings for analytics, grouped by screen or flow, as compile-time
 * constants on one singleton object. There is no logic or state here. Callers pass these names
 * wherever an event is recorded. Each is a const val, so Kotlin copies the literal into every call
 * site, and a changed value reaches dependent code only after that code is recompiled. Most values
 * follow an area, screen, element and past-tense-action pattern, but several do not, so events
 * must be matched on the exact string rather than on the constant's name.
 */
package com.zensarix.business.analytics

/**
 * Every member is a const val, so using one needs no instance and triggers no initialisation.
 * Kotlin references compile to the literal string, and Java callers see each one as a public
 * static final field. The declaration order and the section headings only group the names for
 * reading. Nothing in the code depends on order, and moving a constant between sections has no
 * effect.
 */
object AnalyzerEvent {

    /**
     * Values are Title Case words separated by single spaces. Any comparison against a recorded
     * event is case- and space-sensitive, so "Deep Link Opened" and "Deep link opened" would count
     * as two different events.
     */
    const val DEEP_LINK_OPENED = "Deep Link Opened"
    const val ACTIVE_PASS_PAGE_VIEWED = "Active Pass Page Viewed"

    /**
     * This map-level beep differs from TRIP_VEHICLE_BEEP_CLICKED ("Trip Vehicle Beep Clicked")
     * under PRE_TRIP only by its leading area word. Pick the one that matches the screen raising
     * the event.
     */
    const val MAP_VEHICLE_BEEP_CLICKED = "Map Vehicle Beep Clicked"

    /**
     * ENTRY SOURCE
     */
    const val ENTRY_SOURCE_GOOGLE_MAP = "googlemap"

    /**
     * HOME
     */

    const val HOME_MAP_VIEWED: String = "Home Map Viewed"

    /**
     * The ENTRY_SOURCE_GOOGLE_MAP value above is a single lowercase token with no spaces. It is
     * not shaped like the event titles around it. Keep it that way if it is compared against an
     * incoming source value rather than logged as an event name.
     */
    const val HOME_MAP_MENUICON_CLICKED: String = "Home Map MenuIcon Clicked"

    const val HOME_MAP_PASSICON_CLICKED: String = "Home Map PassIcon Clicked"

    /**
     * The value joins "MapBottom" into one word and writes "AD" in capitals.
     * RIDE_VEHICLEDETAILPANEL_AD_CLICKED also uses "AD", while PROFILE_BOTTOM_AD_CLICKED uses
     * "Ad". These spellings are distinct strings and must be kept exactly as written.
     */
    const val HOME_MAP_BOTTOM_AD_CLICKED: String = "Home MapBottom AD Clicked"

    const val HOME_SCOOTER_DETAIL_VIEWED: String = "Home ScooterDetail Viewed"

    const val HOME_VEHICLETYPEFILTER_CLICKED: String = "Home VehicleTypeFilter Clicked"

    const val HOME_VEHICLETYPEFILTER_FILTERBUTTON_CLICKED: String = "Home VehicleTypeFilter FilterButton Clicked"

    const val RIDE_MAP_CAMPAIGNSTICKER_CLICKED: String = "Ride Map CampaignSticker Clicked"

    const val RIDE_MAP_VEHICLE_MARKER_CLICKED: String = "Ride Map VehicleMarker Clicked"

    const val HISTORY_LIST_VIEWED: String = "History List Viewed"

    const val HISTORY_TRIP_SUMMARY_VIEWED: String = "History TripSummary Viewed"

    /**
     * The recorded string is "History PaymentDetail Viewed", even though the constant's name
     * speaks of a trip receipt. A search by value must use the PaymentDetail wording. The separate
     * TRIP_RECEIPT_VIEWED constant further down carries the "Trip TripReceipt Viewed" string.
     */
    const val HISTORY_TRIP_RECEIPT_VIEWED: String = "History PaymentDetail Viewed"

    const val HISTORY_TRIPSUMMARY_PASSLINK_CLICKED: String = "History TripSummary PassLink Clicked"

    /**
     * START TRIP
     */
    const val TRIP_HELMET_SELFIE_VIEWED: String = "Trip HelmetSelfie Viewed"

    /**
     * The start-trip outcome is split across three constants with different prefixes. There is
     * this "Trip" success, BT_START_TRIP_API_SUCCEEDED with a "BT" prefix, and
     * TRIP_START_TRIP_API_FAILED under the DRIVER_LICENSE heading. Callers choose between them by
     * flow, not by a shared prefix.
     */
    const val TRIP_START_TRIP_API_SUCCEEDED: String = "Trip StartTripAPI Succeeded"

    const val N4_TRIP_STARTED: String = "N4 Trip Started"

    const val TRIP_WEARHELMET_VIEWED: String = "Trip WearHelmet Viewed"

    const val TRIP_WEARHELMET_UNLOCKHELMET_CLICKED: String = "Trip WearHelmet UnlockHelmet Clicked"

    const val TRIP_UNLOCK_HELMET_VIEWED: String = "Trip UnlockHelmet Viewed"

    /**
     * The value repeats "UnlockHelmet" as both screen and button, for example "Trip UnlockHelmet
     * UnlockHelmet Clicked". The shorter constant name does not show this repetition, so copy the
     * value exactly rather than rebuilding it from the name.
     */
    const val TRIP_UNLOCK_HELMET_UNLOCK_CLICKED: String = "Trip UnlockHelmet UnlockHelmet Clicked"

    const val TRIP_UNLOCK_HELMET_HAVE_OWN_CLICKED: String = "Trip UnlockHelmet IHaveMyOwnHelmet Clicked"

    /**
     * This value ends in "Showed" rather than the "Viewed" used elsewhere. Filters that look for a
     * "Viewed" suffix will not pick it up.
     */
    const val INTO_REACTION_TEST_SHOWED: String = "Into Reaction Test Showed"

    /**
     * "Reaction Test Start" and "Reaction Test Game Over" carry no past-tense action word. They
     * fall outside the Viewed, Clicked, Succeed and Failed suffix pattern that the other
     * reaction-test events follow.
     */
    const val REACTION_TEST_START: String = "Reaction Test Start"

    const val REACTION_TEST_SUCCEED: String = "Reaction Test Succeed"

    const val REACTION_TEST_FAILED: String = "Reaction Test Failed"

    const val REACTION_TEST_VIEWED: String = "Reaction Test Viewed"

    const val REACTION_TEST_EXIT_CLICKED: String = "Reaction Test Exit Clicked"

    const val REACTION_TEST_CONTINUE_CLICKED: String = "Reaction Test Continue Clicked"

    const val REACTION_TEST_GAME_OVER: String = "Reaction Test Game Over"

    // BT

    const val BT_START_UNLOCK_FLOW = "BT Start Unlock Flow"

    /**
     * The BT values name stages of an unlock over Bluetooth. Each stage is a separate string, and
     * success and failure of the unlock are two constants rather than one event with a flag.
     */
    const val BT_START_HANDSHAKE_FLOW = "BT Start Handshake Flow"

    const val BT_REQUEST_IOTBOX_SECRET_SUCCESS = "BT Request Iotbox Secret Success"

    const val BT_START_TRIP_API_SUCCEEDED = "BT StartTripAPI Succeeded"

    const val BT_UNLOCK_SUCCEED = "BT Unlock Succeed"

    const val BT_UNLOCK_FAILED = "BT Unlock Failed"


    //Scan to Park

    const val TRIP_ENDTRIPQR_VIEWED = "Trip EndTripQr Viewed"

    /**
     * A skipped parking photo at a station is its own event, so recording it needs this exact
     * constant and not the generic end-trip view.
     */
    const val TRIP_ENDTRIPINSTATION_TAKEPARKINGPHOTO_SKIPPED = "Trip EndTripInStation TakeParkingPhoto Skipped"

    const val TRIP_ENDTRIPNOCAPACITYSTATION_VIEWED = "Trip EndTripNoCapacityStation Viewed"

    const val TRIP_ENDTRIPEXCEEDCAPACITYSTATION_VIEWED = "Trip EndTripExceedCapacityStation Viewed"

    const val TRIP_ENDTRIP_OUTOF_PARKING_ZONE_VIEWED = "Trip EndTripOutOfParkingZone Viewed"

    const val TRIP_ENDTRIP_STATION_ID_VIEWED = "Trip EndTripStationId Viewed"

    const val TRIP_ENDTRIP_NO_SERVICEAREA_VIEWED = "Trip EndTripNoServiceArea Viewed"

    const val TRIP_ENDTRIP_NO_PARKING_VIEWED = "Trip EndTripNoParkingZone Viewed"

    const val TRIP_END_IN_NO_RIDING_ZONE_VIEWED = "Trip EndInNoRidingZone Viewed"

    const val TRIP_ENDTRIP_THANKS_VIEWED = "Trip EndTripThanks Viewed"

    /**
     *DIALOG_MANAGER
     */

    const val NOTIFICATION_VIEWED: String = "Notification Viewed"

    /**
     * The constant name contains an extra letter ("ADDPAYMENTL"), but the recorded value reads
     * "Notification AddPayment Clicked". Only the value matters to anything receiving it.
     */
    const val NOTIFICATION_ADDPAYMENTL_CLICKED: String = "Notification AddPayment Clicked"

    const val NOTIFICATION_VERIFYYOURAGE_CLICKED: String = "Notification VerifyYourAge Clicked"

    const val NOTIFICATION_VERIFYEMAIL_CLICKED: String = "Notification VerifyEmail Clicked"

    /**
     * END TRIP
     */
    const val TRIP_END_TRIP_CONFIRM_VIEWED: String = "Trip EndTripConfirm Viewed"

    /**
     * The confirmation dialog records its two answers as the single letters Y and N inside the
     * value. The accepting and declining taps therefore stay distinct events.
     */
    const val TRIP_END_TRIP_CONFIRM_Y_CLICKED: String = "Trip EndTripConfirm Y Clicked"

    const val TRIP_END_TRIP_CONFIRM_N_CLICKED: String = "Trip EndTripConfirm N Clicked"

    /**
     * SNAP TO PARK
     */
    const val TRIP_RETURN_HELMET_VIEWED: String = "Trip ReturnHelmet Viewed"

    /**
     * The feedback screen view sits here under SNAP TO PARK. The option, support and submit taps
     * for the same "Trip TripFeedback" screen are declared near the end of the object.
     */
    const val TRIP_FEEDBACK_VIEWED: String = "Trip TripFeedback Viewed"

    /**
     *RATES
     */

    const val PAYMENT_RATES_PASS_VIEWED: String = "Payment RatesPasses Viewed"

    const val PAYMENT_RATES_PASS_LEARN_MORE_VIEWED: String = "Payment RatesPassesLearnMore Viewed"

    const val PAYMENT_RATES_PASS_LEARN_MORE_CLICKED: String = "Payment RatesPasses LearnMore Clicked"

    /**
     * Splitting the initialiser over two lines only wraps the source. The constant is still one
     * literal, "Payment RatesPasses TemporaryHoldLearnMore Clicked".
     */
    const val PAYMENT_RATESPASSES_TEMPORARYHOLDLEARNMORE_CLICKED: String =
        "Payment RatesPasses TemporaryHoldLearnMore Clicked"

    const val RIDE_RATES_VIEWED: String = "Ride Rates Viewed"

    const val PAYMENT_PAYMENT_PENDING_VIEWED: String = "Payment PaymentPending Viewed"

    const val PAYMENT_PENDING_ORDER_ALERT_VIEWED: String = "Payment PendingOrderAlert Viewed"

    const val PAYMENT_PENDING_ORDER_ALERT_PAYNOW_CLICKED: String = "Payment PendingOrderAlert PayNow Clicked"

    const val PAYMENT_PENDING_ORDER_ALERT_LATER_CLICKED: String = "Payment PendingOrderAlert Later Clicked"

    /**
     * NEGATIVE BALANCE
     */
    const val PAYMENT_NEGATIVE_BALANCE_ALERT_VIEWED: String = "Payment NegativeBalanceAlert Viewed"

    const val PAYMENT_NEGATIVE_BALANCE_ALERT_LATER_CLICKED: String = "Payment NegativeBalanceAlert Later Clicked"

    const val PAYMENT_NEGATIVE_BALANCE_ALERT_PAYNOW_CLICKED: String = "Payment NegativeBalanceAlert PayNow Clicked"

    const val PAYMENT_NEGATIVE_BALANCE_VIEWED: String = "Payment NegativeBalance Viewed"

    const val PAYMENT_NEGATIVE_BALANCE_PAYBUTTON_CLICKED: String = "Payment NegativeBalance PayButton Clicked"

    const val PAYMENT_NEGATIVE_BALANCE_PAY_SUCCEED: String = "Payment NegativeBalance Pay Succeed"

    const val PAYMENT_NEGATIVE_BALANCE_PAY_FAILED: String = "Payment NegativeBalance Pay Failed"

    /**
     * OUTSTANDING ORDER
     */
    const val PAYMENT_OUTSTANDING_ORDER_VIEWED: String = "Payment OutstandingOrder Viewed"

    const val PAYMENT_OUTSTANDING_ORDER_PAYBUTTON_CLICKED: String = "Payment OutstandingOrder PayButton Clicked"

    const val PAYMENT_OUTSTANDING_ORDER_PAY_SUCCEED: String = "Payment OutstandingOrder Pay Succeed"

    const val PAYMENT_OUTSTANDING_ORDER_PAY_FAILED: String = "Payment OutstandingOrder Pay Failed"

    /**
     * SETTINGS
     */
    const val PAYMENT_PAYMENTS_VIEWED: String = "Payment Payments Viewed"

    /**
     * Although the constant name ends in VIEWED, the recorded value ends in "Clicked". It marks a
     * tap on the add-payment-method entry of the payments screen. The screen view itself is
     * PAYMENT_ADD_PAYMENTMETHOD_VIEWED below.
     */
    const val PAYMENT_PAYMENTS_ADD_PAYMENTMETHOD_VIEWED: String = "Payment Payments AddPaymentMethod Clicked"

    const val PERMISSION_PREAUTH_VIEWED: String = "Permission PreAuth Viewed"

    const val PERMISSION_PREAUTH_CONTINUE_CLICKED: String = "Permission PreAuth Continue Clicked"

    /**
     * PAYMENT
     */
    const val PAYMENT_TOPUPSUCCESS_VIEWED: String = "Payment TopUpSuccess Viewed"

    const val PAYMENT_TOPUP_VIEWED: String = "Payment Topup Viewed"

    const val PAYMENT_3DS_VIEWED: String = "Payment 3DS Viewed"

    const val PAYMENT_RATEPASS_SUCCEED: String = "Payment RatePass Succeed"

    /**
     * A screen view and its outcomes are separate constants here: Viewed, Add Clicked, Return
     * Clicked, Succeeded and Failed. A complete funnel needs each of them recorded at its own
     * step.
     */
    const val PAYMENT_ADD_PAYMENTMETHOD_VIEWED: String = "Payment AddPaymentMethod Viewed"

    const val PAYMENT_ADD_PAYMENT_METHOD_CLICKED: String = "Payment AddPaymentMethod Add Clicked"

    const val PAYMENT_ADD_PAYMENT_RETURN_CLICKED: String = "Payment AddPaymentMethod Return Clicked"

    const val PAYMENT_ADD_CARD_VIEWED: String = "Payment AddCard Viewed"

    const val PAYMENT_ADDCARD_CONFIRM_CLICKED: String = "Payment AddCard Confirm Clicked"

    const val PAYMENT_ADD_PAYMENT_METHOD_SUCCEEDED: String = "Payment AddPaymentMethod Succeeded"

    const val PAYMENT_ADD_PAYMENT_METHOD_FAILED: String = "Payment AddPaymentMethod Failed"

    const val PAYMENT_ADD_ALTERNATIVE_CARD_VIEWED = "Payment AddAlternativeCard Viewed"

    const val PAYMENT_ADD_ALTERNATIVE_CARD_GOTIT_CLICKED = "Payment AddAlternativeCard GotIt Clicked"

    const val PAYMENT_TEMPORARYHOLD_FAQ_VIEWED: String = "Payment TemporaryHoldFAQ Viewed"

    const val PAYMENT_TEMPORARYHOLD_UPDATEPAYMENT_SUCCEED: String = "Payment TemporaryHold UpdatePayment Succeed"

    const val PAYMENT_TEMPORARYHOLD_UPDATEPAYMENT_FAILED: String = "Payment TemporaryHold UpdatePayment Failed"

    /**
     * Both temporary-hold failure values must be matched character for character, including the
     * lowercase "failed" joined into "TemporaryHoldfailedChangePayment" and the button word
     * "UpdatePayement" in the next constant.
     */
    const val PAYMENT_TEMPORARYHOLD_FAILED_CHANGEPAYMENT_VIEWED: String =
        "Payment TemporaryHoldfailedChangePayment Viewed"

    const val PAYMENT_TEMPORARYHOLDFAILEDCHANGEPAYMENT_UPDATEPAYEMENT_CLICKED: String =
        "Payment TemporaryHoldfailedChangePayment UpdatePayement Clicked"

    /**
     * PAYMENT_CARDS
     */
    const val PAYMENT_CARD_DETAIL_VIEWED: String = "Payment CardDetail Viewed"

    const val PAYMENT_CARD_DETAIL_DELETE_FAILED: String = "Payment CardDetail Delete Failed"

    const val PAYMENT_CARDDETAILDELETE_CANCEL_CLICKED: String = "Payment CardDetailDelete Cancel Clicked"

    /**
     * NEWS_AND_OFFERS
     */
    const val SIGNUP_RECEIVE_NEWS_OFFERS_OPT_IN_Viewed: String = "Signup ReceiveNewsOffersOptIn Viewed"

    /**
     * These names drop the "_CLICKED" suffix, but their values end in "Yes Clicked" and "No
     * Clicked". They record taps, not answers stored elsewhere.
     */
    const val SIGNUP_RECEIVE_NEWS_OFFERS_YES: String = "Signup ReceiveNewsOffersOptIn Yes Clicked"

    const val SIGNUP_RECEIVE_NEWS_OFFERS_NO: String = "Signup ReceiveNewsOffersOptIn No Clicked"


    /**
     * The UK opt-in uses its own screen token, "ReceiveUKNewsOffersOptIn". Its events stay
     * separate from the general news-and-offers opt-in constants just above.
     */
    const val SIGNUP_RECEIVE_UK_NEWS_OFFER_YES: String = "Signup ReceiveUKNewsOffersOptIn Yes Clicked"

    const val SIGNUP_RECEIVE_UK_NEWS_OFFER_NO: String = "Signup ReceiveUKNewsOffersOptIn No Clicked"

    const val SIGNUP_RECEIVE_UK_NEWS_OFFERS_OPT_IN_VIEWED: String =
        "Signup ReceiveUKNewsOffersOptIn Viewed"

    /**
     * REGISTRATION_COMPLETE
     */

    const val SIGNUP_COMPLETED: String = "Signup Completed"


    /**
     * NEW_OPT_IN
     */
    const val SIGNUP_UNREGISTERED_HOME_VIEWED: String = "Signup UnregisteredHome Viewed"

    const val SIGNUP_UPDATE_EMAIL_VIEWED: String = "Signup UpdateEmail Viewed"

    /**
     * Login-method taps and social sign-in outcomes share the "Signup UnregisteredHome" prefix. A
     * query on that prefix returns all three together with SIGNUP_AUTHORIZATION_FAILED.
     */
    const val SIGNUP_LOGIN_METHOD_BUTTON_CLICKED: String = "Signup UnregisteredHome LoginMethodButton Clicked"

    const val SIGNUP_SOCIAL_LOGIN_AUTH_SUCCEEDED: String = "Signup UnregisteredHome SocialLoginAuth Succeeded"

    const val SIGNUP_SOCIAL_LOGIN_AUTH_FAILED: String = "Signup UnregisteredHome SocialLoginAuth Failed"

    const val SIGNUP_EMAIL_EXISTS_VIEWED: String = "Signup EmailAlreadyExists Viewed"

    const val SIGNUP_EMAIL_EXISTS_CONTINUE_CLICKED: String = "Signup EmailAlreadyExists Continue Clicked"

    const val SIGNUP_EMAIL_EXISTS_NOT_MY_ACCOUNT_CLICKED: String = "Signup EmailAlreadyExists NotMyAccount Clicked"

    const val SIGNUP_PHONE_NUMBER_VIEWED: String = "Signup PhoneNumber Viewed"

    const val SIGNUP_VERIFY_OTP_CODE_VIEWED: String = "Signup VerifyOTPcode Viewed"

    /**
     * DATA_SHARING
     */

    const val SIGNUP_TERMS_SERVICE_VIEWED: String = "Signup TermsService Viewed"

    const val SIGNUP_OPTIONAL_DATA_USAGE_VIEWED: String = "Signup OptionalDataUsage Viewed"

    /**
     * The value spells the agree-all button as "Agree2All". Use that exact token when matching.
     */
    const val SIGNUP_PERSONAL_LOCATION_INFO_AGREE_ALL: String = "Signup PersonalLocationInfo Agree2All Clicked"

    const val SIGNUP_DRIVER_LICENSE_VIEWED: String = "Signup DriverLicense Viewed"

    const val SIGNUP_DRIVER_LICENSE_SUBMIT_CLICKED: String = "Signup DriverLicense Submit Clicked"

    const val SIGNUP_DRIVER_LICENSE_NOT_NOW_CLICKED: String = "Signup DriverLicense NotNow Clicked"

    const val SIGNUP_INSURANCE_INTRODUCE_VIEWED: String = "Signup InsuranceIntroduce Viewed"


    /**
     * RIDE_MAP
     */

    const val RIDE_VEHICLE_DETAIL_PANEL_VIEWED: String = "Ride VehicleDetailPanel Viewed"

    /**
     * The name mentions scan-to-ride, but the recorded value is "Ride VehicleDetailPanel LetsRide
     * Clicked". The scan-to-ride tap proper is TRIP_SCAN_TO_RIDE_CLICKED.
     */
    const val RIDE_VEHICLEPANEL_SCANTORIDE_CLICKED: String = "Ride VehicleDetailPanel LetsRide Clicked"

    const val RIDE_VEHICLEPANEL_RESERVE_CLICKED: String = "Ride VehicleDetailPanel Reserve Clicked"

    const val RIDE_VEHICLEPANEL_TRIP_FARE_CLICKED: String = "Ride VehicleDetailPanel TripFare Clicked"

    const val RIDE_VEHICLEDETAILPANEL_AD_CLICKED: String = "Ride VehicleDetailPanel AD Clicked"

    /**
     * AD
     */

    const val TRIP_SCANQRCODE_AD_VIEWED: String = "Trip ScanQRcode AD Viewed"

    /**
     * The name and value both end in "Viewed" even though ConfirmY and ConfirmN read like answers.
     * They are recorded as two separate view events.
     */
    const val TRIP_SCANQRCODE_AD_CONFIRMY_VIEWED: String = "Trip ScanQRcode AD ConfirmY Viewed"

    const val TRIP_SCANQRCODE_AD_CONFIRMN_VIEWED: String = "Trip ScanQRcode AD ConfirmN Viewed"

    /**
     * DRIVER_LICENSE
     */
    const val TRIP_HELMETSELFIEPREVIEW_VIEWED: String = "Trip HelmetSelfiePreview Viewed"

    const val TRIP_HELMETSELFIE_RETAKE_CLICKED: String = "Trip HelmetSelfie Retake Clicked"

    const val TRIP_ENTER_DRIVING_LICENSE_VIEWED: String = "Trip EnterDrivingLicense Viewed"

    const val TRIP_START_TRIP_API_FAILED: String = "Trip StartTripAPI Failed"

    /**
     * ID_VERIFICATION_SCREEN_ONE
     */
    const val ID_VERIFICATION_TAKEPHOTO_VIEWED: String = "ID Verification TakePhoto Viewed"

    const val ID_VERIFICATION_UPLOADPHOTO_VIEWED: String = "ID Verification UploadPhoto Viewed"

    /**
     * ID_VERIFICATION_SCREEN_Two
     */
    const val ID_VERIFICATION_INPUTDOB_VIEWED: String = "ID Verification InputDOB Viewed"

    /**
     * DRIVER_LICENSE
     */
    const val DRIVELICENSE_TAKEPHOTO_VIEWED: String = "DriveLicence TakePhoto Viewed"

    /**
     * This group spells the word "DriveLicence" with a c. The later required-sheet group uses
     * "DriveLicense" with an s. The two prefixes are different strings and will not group together
     * under an exact-match query.
     */
    const val DRIVELICENSE_VERIFY_FAILED_DIALOG: String = "DriveLicence Verify Failed Dialog"

    /**
     * NO_HELMET_VIEW
     */
    const val TRIP_NO_HELMET_VIEWED: String = "Trip NoHelmet Viewed"

    const val TRIP_NO_HELMET_CHECK_AGAIN_CLICKED: String = "Trip NoHelmet CheckAgain Clicked"

    const val TRIP_NO_HELMET_END_TRIP_CLICKED: String = "Trip NoHelmet EndTrip Clicked"


    // SCAN_TO_PARK
    const val TRIP_REALTIME_PARKING_VIEWED = "Trip RealTimeParking Viewed"

    const val TRIP_MOVECLOSERTOPARKINGLOT_VIEWED = "Trip MoveCloserToParkingLot Viewed"

    /**
     * These RealtimeParking values use a lowercase "t" in "Realtime". TRIP_REALTIME_PARKING_VIEWED
     * and TRIP_REALTIME_PARKING_START use "RealTimeParking". Any filter on the parking flow has to
     * match both spellings.
     */
    const val TRIP_REALTIME_PARKING_LOCAL_CHECK_FAILED = "Trip RealtimeParking LocalCheck Failed"

    const val TRIP_REALTIME_PARKING_CLOUD_CHECK_REQUESTED = "Trip RealtimeParking APICloudCheck Requested"

    const val TRIP_REALTIME_PARKING_CLOUD_CHECK_FAILED = "Trip RealtimeParking APICloudCheck Failed"

    const val TRIP_REALTIME_PARKING_AUTOLIGHT_ACTIVATED = "Trip RealtimeParking AutoLight Activated"

    /**
     * Auto-light activation is recorded per screen rather than as one shared event. There are
     * separate strings for real-time parking, QR scanning, scan-to-park, the shop-offer scanner
     * and the bad-parking scanner.
     */
    const val TRIP_SCANQRCODE_AUTOLIGHT_ACTIVATED = "Trip ScanQRcode AutoLight Activated"

    const val TRIP_SCANTOPARK_AUTOLIGHT_ACTIVATED = "Trip ScanToPark AutoLight Activated"

    const val TRIP_SCANTOPARK_LIGHT_CLICKED = "Trip ScanToPark Light Clicked"

    const val TRIP_REALTIME_PARKING_FINISHED = "Trip RealtimeParking Finished"

    // CUT FLOW

    const val BT_CONNECTING_PERIPHERAL = "BT Connecting Peripheral"

    /**
     * The cut-flow values name Bluetooth steps in present-participle or past form without a
     * Succeeded or Failed suffix. A failure in this flow has no constant of its own in this group.
     */
    const val BT_SCANNING_PERIPHERAL = "BT Scanning Peripheral"

    const val BT_CHARACTERISTICS_DISCOVERED = "BT Characteristics Discovered"

    const val BT_PERIPHERAL_CONNECTED = "BT Peripheral Connected"

    const val BT_SERVICE_DISCOVERED = "BT Service Discovered"

    const val BT_HANDSHAKE_SUCCEED = "BT Handshake Succeed"

    const val BT_SENDING_UNLOCK_COMMAND = "BT Sending Unlock Command"

    /**GroupRide Events**/
    const val TRIP_GROUPRIDE_CLICKED = "Trip GroupRide Clicked"

    /**
     * Ending a trip is recorded as one of two distinct requests, group or single. Code that ends a
     * trip picks the constant that matches the kind of trip.
     */
    const val TRIP_END_GROUP_TRIP_REQUESTED = "Trip EndGroupTrip Requested"

    const val TRIP_END_SINGLE_TRIP_REQUESTED = "Trip EndSingleTrip Requested"

    const val TRIP_END_GROUP_TRIP_HELMET_NOT_DETECTED_VIEWED = "Trip EndGroupTripHelmetNotDetected Viewed"

    /**
     * The terms screen appears as "GroupRideTerms" in the view and cancel values but as
     * "GroupTripTerms" in the agree value. A funnel from view to agree must join the two
     * spellings.
     */
    const val TRIP_GROUPRIDETERMS_VIEWED = "Trip GroupRideTerms Viewed"

    const val TRIP_GROUP_RIDE_TERMS_CANCEL_CLICKED = "Trip GroupRideTerms Cancel Clicked"

    const val TRIP_GROUPTRIPTERMS_AGREE_CLICKED = "Trip GroupTripTerms Agree Clicked"

    const val TRIP_GROUPTRIPINSURANCE_VIEWED = "Trip GroupTripInsurance Viewed"

    const val TRIP_GROUPTRIPINSURANCE_SUBMIT_CLICKED = "Trip GroupTripInsurance Submit Clicked"

    const val TRIP_GROUPTRIPINSURANCE_BACK_CLICKED = "Trip GroupTripInsurance Back Clicked"

    const val TRIP_GROUPTRIPINSURANCE_IAMACCOUNTHOLDER_CLICKED = "Trip GroupTripInsurance IAmAccountHolder Clicked"

    const val TRIP_GROUPTRIPDEPOSIT_VIEWED = "Trip GroupTripDeposit Viewed"

    const val TRIP_GROUPACTIVERIDES_VIEWED = "Trip GroupActiveRides Viewed"

    const val TRIP_GROUPACTIVERIDES_ENDTRIP_CLICKED = "Trip GroupActiveRides EndTrip Clicked"

    const val TRIP_GROUPACTIVERIDES_UNLOCKHELMET_CLICKED = "Trip GroupActiveRides UnlockHelmet Clicked"

    const val TRIP_GROUPACTIVERIDES_UNLOCKANOTHERVEHICLE_CLICKED = "Trip GroupActiveRides UnlockAnotherVehicle Clicked"

    const val TRIP_GROUPTRIPRATING_SUBMIT_CLICKED = "Trip GroupTripRating Submit Clicked"

    /**
     * These manage-riders and add-rider events use "GroupRide" as their area word rather than
     * "Trip". They sort apart from the other group-ride constants when grouped by leading word.
     */
    const val RIDETERMS_VIEWED = "GroupRide RideTerms Viewed"

    const val MANAGERIDERS_VIEWED = "GroupRide ManageRiders Viewed"

    const val MANAGERIDERS_ADDRIDER_CLICKED = "GroupRide ManageRiders AddRider Clicked"

    const val MANAGERIDERS_REMOVERIDER_CLICKED = "GroupRide ManageRiders RemoveRider Clicked"

    const val MANAGERIDERS_REMOVERIDERDONE_CLICKED = "GroupRide ManageRiders RemoveRiderDone Clicked"

    const val MANAGERIDERS_UNLOCK_CLICKED = "GroupRide ManageRiders Unlock Clicked"

    const val MANAGERIDERS_DONE_CLICKED = "GroupRide ManageRiders Done Clicked"

    const val MANAGERIDERS_CLOSE_CLICKED = "GroupRide ManageRiders Close Clicked"

    const val ADDRIDER_VIEWED = "GroupRide AddRider Viewed"

    const val ADDRIDER_ADD_CLICKED = "GroupRide AddRider Add Clicked"

    const val ADDRIDER_CANCEL_CLICKED = "GroupRide AddRider Cancel Clicked"

    const val TRIP_MAP_SCANTOPARK_CLICKED = "Trip Map ScanToPark Clicked"

    const val TRIP_ARCORE_PARKING_VIEWED = "Trip ARCoreParking Viewed"

    // SNAP_PHOTO
    const val TRIP_SNAPTOEND_VIEWED = "Trip SnapToEnd Viewed"

    const val TRIP_SNAPTOEND_SNAPPHOTO_CLICKED = "Trip SnapToEnd SnapPhoto Clicked"

    /**
     * Panning and tilting during the AR parking check are separate events. Together with the
     * finished and execution-failed constants, they describe that check step by step.
     */
    const val TRIP_ARCORE_PANNED = "Trip EndTripARCore Panned"

    const val TRIP_ARCORE_TILTED = "Trip EndTripARCore Tilted"

    const val TRIP_ENDTRIP_FRONTEND_ARCORE_REQUESTED = "Trip EndTrip FrontendARCore Requested"

    const val TRIP_ARCORE_PARKING_FINISHED = "Trip ARCoreParking Finished"

    const val TRIP_ARCORE_PARKING_EXECUTION_FAILED = "Trip ARCoreParking Execution Failed"

    // SCAN_TO_RIDE
    const val VEHICLE_PANEL_SCAN_TO_RIDE_VIEWED = "Trip Map VehiclePanel Viewed"

    /**
     * The vehicle panel view above records "Trip Map VehiclePanel Viewed". That differs from
     * RIDE_VEHICLE_DETAIL_PANEL_VIEWED, so the two panel views do not collide.
     */
    const val TRIP_SCAN_TO_RIDE_CLICKED = "Trip ScanToRide Clicked"

    const val TRIP_SCAN_RIDE_PEAK_TIME_BANNER_VIEWED = "Trip ScanToRide PeakTimeBanner Viewed"

    const val TRIP_SCAN_QR_CODE_VIEWED = "Trip ScanQRcode Viewed"

    /**
     * The scan screen is written three ways across this group: "ScanQRcode", "ScanQrCode" and
     * "ScanQRCode". Each value must be copied as shown, because an exact match on one spelling
     * misses the others.
     */
    const val TRIP_SCANQRCODE_LIGHT_CLICKED = "Trip ScanQrCode Light Clicked"

    const val TRIP_QRCODE_ENTER_NUMBER_CLICKED = "Trip QrCode EnterNumber Clicked"

    const val TRIP_INPUT_QR_VIEWED = "Trip InputQR Viewed"

    const val TRIP_SCANQRCODE_SINGLETRIP_CLICKED = "Trip ScanQRCode SingleTrip Clicked"

    const val TRIP_SCANQRCODE_GROUP_CLICKED = "Trip ScanQrCode Group Clicked"

    const val SCANTORIDE_CITYNOTIFICATION_VIEWED = "ScanToRide CityNotification Viewed"

    const val SCANTORIDE_CITYNOTIFICATION_CANCELBUTTON_CLICKED = "ScanToRide CityNotification CancelButton Clicked"

    const val SCANTORIDE_CITYNOTIFICATION_CONFIRMBUTTON_CLICKED = "ScanToRide CityNotification ConfirmButton Clicked"

    /**
     * Despite a name with no action word, this value ends in "Viewed". Its unlock and cancel
     * choices are the two constants that follow.
     */
    const val TRIP_START_TRIP_IN_NORIDINGZONE = "Trip StartTripInNoRidingZone Viewed"

    const val TRIP_START_TRIP_IN_NORIDINGZONE_UNLOCK_CLICKED = "Trip StartTripInNoRidingZone Unlock Clicked"

    const val TRIP_START_TRIP_IN_NORIDINGZONE_CANCEL_CLICKED = "Trip StartTripInNoRidingZone Cancel Clicked"

    // LOC_SHARING

    const val TRIP_SHARELOCATIONSTOP_VIEWED = "Trip ShareLocationStop Viewed"

    const val TRIP_SHARELOCATIONSTOP_CONFIRM_CLICKED = "Trip ShareLocationStop Confirm Clicked"

    const val TRIP_SHARELOCATIONSTOP_CANCEL_CLICKED = "Trip ShareLocationStop Cancel Clicked"

    const val TRIP_SHARE_LOCATION_VIEWED = "Trip ShareLocation Viewed"

    const val TRIP_MAP_LIVELOCATIONSTOP_CLICKED = "Trip Map LiveLocationStop Clicked"

    const val TRIP_MAP_LIVELOCATIONLINKSHARE_CLICKED = "Trip Map LiveLocationLinkShare Clicked"

    /**
     * These names include MAP, but their values start "Trip ShareLocation" without "Map". The
     * other share-location taps do carry "Trip Map".
     */
    const val TRIP_MAP_SHARE_LOCATION_NEXT_CLICKED = "Trip ShareLocation Next Clicked"

    const val TRIP_MAP_SHARE_LOCATION_CLICKED = "Trip Map ShareLocation Clicked"

    const val TRIP_MAP_SHARE_LOCATION_CANCEL_CLICKED = "Trip ShareLocation Cancel Clicked"

    // TOPPLE
    const val TRIP_TOPPLE_VIEWED = "Trip Topple Viewed"

    const val TRIP_TOPPLE_EMERGENCYASSISTANCE_CLICKED = "Trip Topple EmergencyAssistance Clicked"

    const val TRIP_TOPPLE_IMALRIGHT_CLICKED = "Trip Topple ImAlright Clicked"

    // MALFUNCTION

    const val MALFUNCTION_TRIP_VIEWED = "VehicleMalfunction SelectTrip Viewed"

    /**
     * The malfunction events use the area word "VehicleMalfunction" and the screen "SelectTrip".
     */
    const val MALFUNCTION_TRIP_REPORT_CLICKED = "VehicleMalfunction SelectTrip ReportButton Clicked"

    // REALWORLD

    const val TRIP_SHOPOFFERSCANQR_AUTOLIGHT_ACTIVATED = "Explore ShopOfferScanQR AutoLight Activated"

    // SCAN_TO_RIDE

    const val TRIP_MAP_UNLOCK_HELMET_CLICKED = "Trip Map UnlockHelmet Clicked"

    /**
     * Helmet unlock and helmet selfie taps on the trip map are separate from the helmet steps in
     * the start-trip group. Those use "Trip UnlockHelmet" and "Trip HelmetSelfie" without "Map".
     */
    const val TRIP_MAP_HELMETSELFIE_CLICKED = "Trip Map HelmetSelfie Clicked"

    /**
     * The in-trip banner alert is recorded only as a view; there is no matching click constant for
     * it.
     */
    const val TRIP_INTRIP_BANNER_ALERT_VIEWED = "Trip InTripBannerAlert Viewed"

    /** PRE_TRIP **/
    const val TRIP_VEHICLE_BEEP_CLICKED = "Trip Vehicle Beep Clicked"

    // HOW TO DRIVE FIRST TIME

    const val TRIP_HOWTORIDE_CLOSE_CLICKED = "Trip HowToRide Close Clicked"

    const val TRIP_HOW_TO_RIDE_VEHICLE_VIEWED = "Trip HowToRideVehicle Viewed"

    const val TRIP_HOW_TO_RIDE_VEHICLE_NEXT_CLICKED = "Trip HowToRideVehicle Next Clicked"

    /**
     * Concession and organisation discount values separate every word with a space, unlike the
     * CamelCase screen tokens used elsewhere.
     */
    const val CONCESSION_DISCOUNT_VIEWED = "Concession Discount Viewed"

    const val CONCESSION_APPLY_NOW_CLICKED = "Concession Apply Now Clicked"

    const val CONCESSION_VIEW_APPLICATION_CLICKED = "Concession View Application Clicked"

    const val CONCESSION_REVIEW_APPLICATION_CLICKED = "Concession Review Application Clicked"

    const val CONCESSION_TRY_AGAIN_CLICKED = "Concession Try Again Clicked"

    const val CONCESSION_REDEEM_NOW_CLICKED = "Concession Redeem Now Clicked"

    const val ORG_DISCOUNT_VIEWED = "Org Discount Viewed"

    const val ORG_DISCOUNT_CHANGE_MY_ORGANISATION_CLICKED = "Org Discount Change My Organisation Clicked"

    const val ORG_DISCOUNT_UPDATE_EMAIL_CLICKED = "Org Discount Update Email Clicked"

    const val ORG_DISCOUNT_REDEEM_NOW_CLICKED = "Org Discount Redeem Now Clicked"

    /**
     * This constant uses mixed case in its name, so references must spell it exactly as declared.
     * The value follows the same spaced pattern as its neighbours.
     */
    const val Org_Discount_Submit_Clicked = "Org Discount Submit Clicked"


    /**
     * The constant names say PAYPERRIDE and PAYPERRIDESCREEN, but all three values share the
     * screen token "PayPerRideDiscount".
     */
    const val RIDE_PAYPERRIDE_VIEWED: String = "Ride PayPerRideDiscount Viewed"

    const val RIDE_PAYPERRIDESCREEN_LINK_CLICKED: String = "Ride PayPerRideDiscount Link Clicked"

    const val RIDE_PAYPERRIDESCREEN_FAQBUTTON_CLICKED: String = "Ride PayPerRideDiscount FAQButton Clicked"

    // Rate Pass

    const val RATEPASS_CHECKOUT_VIEWED = "RatePass Checkout Viewed"

    const val RATEPASS_CHANGEPASS_CLICKED = "RatePass ChangePass Clicked"

    /**
     * List item, detail view, pay and auto-renew subscribe taps are separate steps of the
     * rate-pass purchase. Each step needs its own constant recorded.
     */
    const val RATE_PASS_ITEM_CLICKED: String = "RatePass PassListItem Clicked"

    const val RATE_PASS_DETAIL_VIEWED: String = "RatePass PassDetail Viewed"

    const val RATE_PASS_PAY_CLICKED: String = "RatePass Detail PayButton Clicked"

    /**
     * The subscribe value names the button "Subscribe AutoRenewButton". It stays distinct from the
     * one-off pay tap above.
     */
    const val RATE_PASS_SUBSCRIBE_CLICKED: String = "RatePass Detail Subscribe AutoRenewButton Clicked"

    // REFER A FRIEND

    const val REFERFRIEND_VIEWED = "ReferFriend Viewed"

    /**
     * The referral screen records "ReferFriend Viewed", while the rewards screen and its share tap
     * use the "Reward Rewards" prefix.
     */
    const val REWARD_REWARDS_VIEWED = "Reward Rewards Viewed"

    const val REWARD_REWARDS_SHAREMAGICLINK_CLICKED = "Reward Rewards ShareMagicLink Clicked"

    // NO_RIDING_ZONE

    const val TRIP_CITY_RULES_LETS_RIDE_CLICKED = "Trip LocalRulesAndRegulations LetsRide Clicked"

    /**
     * The city-rules constants record the screen as "LocalRulesAndRegulations".
     */
    const val TRIP_CITY_RULES_VIEWED = "Trip LocalRulesAndRegulations Viewed"

    // SWERVING ALERT
    const val TRIP_SWERVING_VIEWED = "Trip Swerving Viewed"

    const val TRIP_SWERVING_GOTIT_CLICKED = "Trip Swerving GotIt Clicked"

    /**
     * A false-positive tap is recorded separately from "GotIt", so the two dismissals of the
     * swerving alert can be told apart.
     */
    const val TRIP_SWERVING_FALSEPOSITIVE_CLICKED = "Trip Swerving FalsePositive Clicked"

    const val TRIP_SWERVING_LEARNMORE_CLICKED = "Trip Swerving LearnMore Clicked"

    // SIDE WALK RIDING

    const val TRIP_SIDEWALKRIDING_VIEWED = "Trip SidewalkRiding Viewed"

    //DRIVER LICENSE REQUIRED
    const val DRIVELICENSE_REQUIRED_SHEET_VIEWED = "DriveLicense Required Sheet Viewed"

    /**
     * Not-now and proceed are the two exits from the required-licence sheet. Each has its own
     * value with the "DriveLicense" spelling.
     */
    const val DRIVELICENSE_REQUIRED_SHEET_NOTNOW_CLICKED = "DriveLicense Required Sheet NotNow Clicked"

    const val DRIVELICENSE_REQUIRED_SHEET_PROCEED_CLICKED = "DriveLicense Required Sheet Proceed Clicked"

    // PERMISSION

    const val PERMISSION_GPSCLOSED_VIEWED = "Permission GPSClosed Viewed"

    const val PERMISSION_GPSNOTPRECISE_VIEWED = "Permission GPSNotPrecise Viewed"

    /**
     * The "Changed" values record a change in GPS or Bluetooth access, not a screen view. They
     * pair with the NotAccess, Closed and NotPrecise view events around them.
     */
    const val PERMISSION_GPSACCESS_CHANGED = "Permission GPSAccess Changed"

    const val PERMISSION_BTACCESS_CHANGED = "Permission BTAccess Changed"

    const val PERMISSION_GPSNOTACCESS_VIEWED = "Permission GPSNotAccess Viewed"

    const val PERMISSION_BTNOTACCESS_VIEWED = "Permission BTNotAccess Viewed"

    const val PERMISSION_BTCLOSED_VIEWED = "Permission BTClosed Viewed"
    //END TRIP

    const val TRIP_END_TRIP_API_SUCCEEDED = "Trip EndTripAPI Succeeded"

    /**
     * Together with the success constant above, this gives the end-trip call two outcome strings.
     */
    const val TRIP_END_TRIP_API_FAILED = "Trip EndTripAPI Failed"

    /**
     * The in-trip end-trip tap is separate from TRIP_END_TRIP_CONFIRM_VIEWED and its Y and N
     * answers. Tapping end-trip and answering the confirmation are recorded as different events.
     */
    const val TRIP_IN_TRIP_END_TRIP_CLICKED = "Trip InTrip EndTrip Clicked"

    //REALTIME PARKING

    const val TRIP_REALTIME_PARKING_START = "Trip RealTimeParking Start"

    // TRIP_RECEIPT

    const val TRIP_RECEIPT_CONTACT_SUPPORT_CLICKED = "Trip TripReceipt ContactSupport Clicked"

    /**
     * The parking audit value has four words after "Trip": "TripReceipt ParkingAudit Result
     * Viewed".
     */
    const val TRIP_RECEIPT_PARKING_AUDIT_VIEWED = "Trip TripReceipt ParkingAudit Result Viewed"

    const val TRIP_RECEIPT_VIEWED = "Trip TripReceipt Viewed"

    const val TRIP_RECEIPT_RATING_CLICKED = "Trip TripReceipt Rating Clicked"

    // Trip Feedback

    const val TRIP_FEEDBACK_CLICKED = "Trip TripFeedback FeedbackOption Clicked"

    const val TRIP_FEEDBACK_CONTACT_SUPPORT_CLICKED = "Trip TripFeedback ContactSupport Clicked"

    /**
     * The name says SUBMITTED, but the value records the tap, "Trip TripFeedback Submit Clicked",
     * not a confirmed submission.
     */
    const val TRIP_FEEDBACK_SUBMITTED = "Trip TripFeedback Submit Clicked"

    //TRIP RETURN HELMET

    const val TRIP_RETURN_HELMET_END_TRIP_CLICKED = "Trip ReturnHelmet EndTrip Clicked"

    /**
     * Ending the trip from the return-helmet screen and cancelling it are the two recorded choices
     * there.
     */
    const val TRIP_RETURN_HELMET_CANCEL_CLICKED = "Trip ReturnHelmet Cancel Clicked"

    //TRAVEL ASSURANCE

    const val TRIP_BADPARKING_AUTOLIGHT_ACTIVATED = "Home ReportBadParkingScanQr AutoLight Activated"

    // END TRIP ATTEMPT

    const val TRIP_ENDTRIP_LOCATETONEARESTSTATION_CANCEL_CLICKED = "Trip EndTrip LocateToNearestStation Cancel Clicked"

    /**
     * The locate-nearest-station screen has a view, a cancel and a locate constant. The locate
     * value wraps onto a second source line but is one literal.
     */
    const val TRIP_ENDTRIP_LOCATETONEARESTSTATION_VIEWED = "Trip EndTrip LocateToNearestStation Viewed"

    const val TRIP_ENDTRIP_LOCATETONEARESTSTATION_LOCATE_CLICKED =
        "Trip EndTrip LocateToNearestStation Locate Clicked"


    //NOTIFICATION

    const val HOME_LEFTMENU_NOTIFICATION_CLICKED = "Home LeftMenu Notification Clicked"

    /**
     * The notification menu tap uses "Home LeftMenu", while the ride-pass entry uses "Menu" as its
     * area word.
     */
    const val MENU_RIDE_PASS_CLICKED = "Menu Ride Pass Clicked"

    // Profile

    const val PROFILE_WALLET_CLICKED = "Profile Wallet Clicked"

    const val PROFILE_TRIPS_CLICKED = "Profile Trips Clicked"

    const val PROFILE_STUDENT_CORPORATE_CLICKED = "Profile Student Corporate Clicked"

    const val PROFILE_CONCESSION_CLICKED = "Profile Concession Clicked"

    const val PROFILE_SETTING_CLICKED = "Profile Setting Clicked"

    /**
     * The value repeats "DeleteAccount" as both screen and button.
     */
    const val PROFILE_DELETE_ACCOUNT_CLICKED = "Profile DeleteAccount DeleteAccount Clicked"

    const val PROFILE_RATES_PASSES_CONCESSION_CLICKED = "Profile RatesPasses Concession Clicked"

    const val PROFILE_CONCESSION_FULL_NAME_VIEWED = "Profile ConcessionFullName Viewed"

    const val PROFILE_CONCESSION_FULL_NAME_GET_STARTED_CLICKED = "Profile ConcessionFullName GetStarted Clicked"

    const val PROFILE_CONCESSION_FULL_NAME_TIP_CLICKED = "Profile ConcessionFullName Tip Clicked"

    const val PROFILE_CONCESSION_FULL_NAME_BACK_CLICKED = "Profile ConcessionFullName Back Clicked"

    const val PROFILE_CONCESSION_CAMERA_VIEWED = "Profile ConcessionCamera Viewed"

    const val PROFILE_CONCESSION_CAMERA_GUIDE_VIEWED = "Profile ConcessionCameraGuide Viewed"

    const val PROFILE_CONCESSION_CAMERA_ACCESS_VIEWED = "Profile ConcessionCameraAccess Viewed"

    /**
     * The constant name starts with "Profile_" in mixed case, unlike its upper-case neighbours.
     * Its value still follows the "Profile ConcessionCameraAccess" pattern.
     */
    const val Profile_CONCESSION_CAMERA_ACCESS_ALLOW_CLICKED = "Profile ConcessionCameraAccess Allow Clicked"

    const val PROFILE_CONCESSION_IMAGE_VIEWED = "Profile ConcessionImage Viewed"

    const val PROFILE_CONCESSION_IMAGE_RETAKE_CLICKED = "Profile ConcessionImage Retake Clicked"

    const val PROFILE_CONCESSION_IMAGE_UPLOAD_CLICKED = "Profile ConcessionImage Upload Clicked"

    const val PROFILE_CONCESSION_UPLOAD_VIEWED = "Profile ConcessionUpload Viewed"

    const val PROFILE_CONCESSION_UPLOAD_NEXT_CLICKED = "Profile ConcessionUpload Next Clicked"

    const val PROFILE_CONCESSION_UPLOAD_FAQ_CLICKED = "Profile ConcessionUpload Faq Clicked"

    const val PROFILE_CONCESSION_SUBMISSION_VIEWED = "Profile ConcessionSubmission Viewed"

    const val PROFILE_CONCESSION_SUBMISSION_REAPPLY_CLICKED = "Profile ConcessionSubmission Reapply Clicked"

    const val PROFILE_CONCESSION_REVIEW_VIEWED = "Profile ConcessionReview Viewed"

    const val PROFILE_CONCESSION_REVIEW_IMAGE_CLICKED = "Profile ConcessionReview Image Clicked"

    const val PROFILE_CONCESSION_REVIEW_ADD_IMAGE_CLICKED = "Profile ConcessionReview AddImage Clicked"

    const val PROFILE_CONCESSION_REVIEW_SUBMIT_CLICKED = "Profile ConcessionReview Submit Clicked"

    const val PROFILE_CONCESSION_UPLOAD_DOC_CLICKED = "Profile ConcessionUpload Doc Clicked"

    const val PROFILE_CONCESSION_UPLOAD_ALTDOC_CLICKED = "Profile ConcessionUpload Altdoc Clicked"

    const val PROFILE_CONCESSION_APP_SUBMITTED_VIEWED = "Profile ConcessionAppsubmitted Viewed"

    const val PROFILE_CONCESSION_APP_SUBMITTED_VIEW_APP_CLICKED = "Profile ConcessionAppsubmitted Viewapp Clicked"

    const val PROFILE_CONCESSION_APP_SUBMITTED_DONE_CLICKED = "Profile ConcessionAppsubmitted Done Clicked"

    /**
     * The profile ad value writes "Ad", not the "AD" used on the home map and vehicle panel.
     */
    const val PROFILE_BOTTOM_AD_CLICKED = "Profile Bottom Ad Clicked"

    // ALERT_CEO_CAMPAIGN

    const val RIDE_MAP_BANNER_CLICKED = "Ride Map Banner Click"

    //Expore

    const val EXPLORE_ATTRACTIONS_VIEWED = "Explore Attractions Viewed"

    /**
     * Attraction list views and product taps share "Explore Attractions". The detail close tap
     * uses "AttractionDetails X".
     */
    const val EXPLORE_ATTRACTIONS_PRODUCT_CLICKED = "Explore Attractions Product Clicked"

    const val EXPLORE_ATTRACTION_DETAILS_X_CLICKED = "Explore AttractionDetails X Clicked"

    // POST BACK

    const val SHORTTRIP_FEEDBACK_VIEWED = "ShortTrip Feedback Viewed"

    /**
     * The short-trip feedback screen records a submit tap and a separate "Fine" tap.
     */
    const val SHORTTRIP_FEEDBACK_SUBMIT_CLICKED = "ShortTrip Feedback Submit Clicked"

    const val SHORTTRIP_FEEDBACK_FINE_CLICKED = "ShortTrip Feedback Fine Clicked"

    //SIGNUP AUTHORIZATION
    const val SIGNUP_AUTHORIZATION_FAILED = "Signup UnregisteredHome Authorization Failed"
    /**
     * The name reads IN_USER, but the value is "Signup EmailAlreadyInUse Reenter Clicked". The
     * social and mobile variants below are views of the same screen with different suffixes on
     * "EmailAlreadyInUse".
     */
    const val SIGNUP_EMAIL_IN_USER_REENTER = "Signup EmailAlreadyInUse Reenter Clicked"
    const val SIGNUP_EMAIL_IN_USE_SOCIAL = "Signup EmailAlreadyInUseSocial Viewed"
    const val SIGNUP_EMAIL_IN_USE_MOBILE = "Signup EmailAlreadyInUseMobile Viewed"
    /**
     * The back tap shares the "EmailAlreadyInUse" screen token with the reenter tap above.
     */
    const val SIGNUP_EMAIL_ALREADY_IN_USE_BACK = "Signup EmailAlreadyInUse Back Clicked"

    // When a user taps on the side menu option
    const val USER_PROFILE_VIEWED = "User Profile Viewed"

    // When a user taps on the setting option in the profile screen
    const val USER_SETTING_VIEWED = "User Setting Viewed"
}
