/*
 * Names Firebase Analytics events as string constants, grouped by flow: wallet, start-trip
 * education, QR code entry, parking photo, phone number, end-trip result, parking fee and the
 * end-or-suspend dialog. Most values start with screen_, click_ or result_, which marks the kind
 * of event. The value is the event name; the constant name is not.
 */
package com.zensarix.business.analytics

object FirebaseGAEvent {

    /**
     * Firebase accepts event names of at most 40 characters, made of letters, digits and
     * underscores and starting with a letter. The longest values here, such as
     * click_wallet_delete_card_cancelled, have 34 characters.
     */
    const val EVENT_SCREEN_WALLET = "screen_wallet"
    const val EVENT_WALLET_CLICK_DELETE_CARD_DIALOG = "click_wallet_delete_card_dialog"
    const val EVENT_WALLET_CLICK_DELETE_CARD_CONFIRMED = "click_wallet_delete_card_confirmed"
    const val EVENT_WALLET_CLICK_DELETE_CARD_REJECTED = "click_wallet_delete_card_rejected"
    const val EVENT_WALLET_CLICK_DELETE_CARD_CANCELLED = "click_wallet_delete_card_cancelled"
    const val EVENT_WALLET_ADD_CREDIT_CARD = "click_wallet_add_credit_card"
    const val EVENT_WALLET_VIEW_PASS_LIST = "click_wallet_view_pass_list"

    const val EVENT_SCREEN_START_TRIP_EDUCATION = "screen_education_start_trip"
    const val EVENT_EDUCATION_START_RIDING = "click_education_start_riding"

    const val EVENT_SCREEN_SCAN_QR_CODE_START_TRIP = "screen_scan_qr_code_start_trip"
    const val EVENT_SCREEN_INPUT_QR_CODE_START_TRIP = "screen_input_qr_code_start_trip"
    const val EVENT_SCREEN_INPUT_QR_CODE_END_TRIP = "screen_input_qr_code_end_trip"
    /**
     * Several EVENT_END_TRIP_ constants carry no end_trip in their values. Examples are
     * click_input_qr_code here and screen_take_parking_photo below.
     */
    const val EVENT_END_TRIP_CLICK_INPUT_QR_CODE = "click_input_qr_code"
    const val EVENT_END_TRIP_CLICK_END_TRIP = "click_end_trip"

    const val EVENT_END_TRIP_TAKE_PARKING_PHOTO_ACTIVITY = "screen_take_parking_photo"
    const val EVENT_END_TRIP_CLICK_TAKE_PHOTO = "click_take_parking_photo"
    const val EVENT_END_TRIP_CLICK_RETAKE_PHOTO = "click_retake_parking_photo"
    const val EVENT_END_TRIP_TAKE_PHOTO_SAVE_SUCCESS = "result_take_photo_save_success"
    const val EVENT_END_TRIP_TAKE_PHOTO_SAVE_FAILED = "result_take_photo_save_failed"
    const val EVENT_END_TRIP_PARKING_PHOTO_PREVIEW = "screen_parking_photo_preview"
    const val EVENT_END_TRIP_CLICK_UPLOAD_PHOTO = "click_upload_parking_photo"

    /**
     * These two values have none of the screen_, click_ or result_ prefixes.
     */
    const val EVENT_MOBILE_EXISTS = "mobile_exists_error"
    const val EVENT_UPDATE_NUMBER = "update_mobile_number"

    const val EVENT_END_TRIP_FAILED = "result_end_trip_failed"
    const val EVENT_END_TRIP_SUCCESS = "result_end_trip_success"

    const val EVENT_START_TRIP_FLOW_COMPLETED = "start_trip_flow_completed"

    /**
     * Each before and after pair below splits the same screen or click by whether the parking
     * photo has been uploaded yet.
     */
    const val EVENT_SCREEN_CONFIRM_FEE_BEFORE_PHOTO_UPLOAD = "screen_confirm_fee_before_uploaded"
    const val EVENT_SCREEN_CONFIRM_FEE_AFTER_PHOTO_UPLOAD = "screen_confirm_fee_after_uploaded"

    const val EVENT_PARKING_FEE_MOVE_STATION_BEFORE_UPLOAD = "click_move_scooter_before_upload"
    const val EVENT_PARKING_FEE_END_WITH_FEE_BEFORE_UPLOADED = "click_parking_fee_before_uploaded"

    const val EVENT_PARKING_FEE_MOVE_STATION_AFTER_UPLOAD = "click_move_scooter_after_upload"
    const val EVENT_PARKING_FEE_END_WITH_FEE_AFTER_UPLOADED = "click_parking_fee_after_uploaded"

    /**
     * The first value uses a different word order from the three button values, which share the
     * click_end_trip_dialog_ prefix.
     */
    const val EVENT_DIALOG_END_OR_SUSPEND_TRIP = "click_dialog_end_or_suspend_trip"
    const val EVENT_DIALOG_SUSPEND_TRIP_BUTTON = "click_end_trip_dialog_suspend"
    const val EVENT_DIALOG_RESUME_TRIP_BUTTON = "click_end_trip_dialog_resume"
    const val EVENT_DIALOG_END_TRIP_BUTTON = "click_end_trip_dialog_end"
}
