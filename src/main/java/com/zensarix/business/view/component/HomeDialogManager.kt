/*
 * Builds and shows the app's modal alerts, one public function per situation. Each function either
 * creates a fresh AlertDialogFactory.Builder on the given Activity or hands off to another
 * function here. A builder gets its title, message, buttons and dismissal flags, then
 * create().show() is called at once. Callers learn the outcome only through the lambdas they pass:
 * a plain () -> Unit for a single action, or a (Boolean) -> Unit where true comes from the
 * positive button and false from the negative one. The outstanding-payment and pending-order
 * alerts share two private builders that first log an analytics event tagged with a flow string.
 * No state is kept between calls.
 */
package com.zensarix.business.view.component

import android.app.Activity
import android.content.DialogInterface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.TripHelper
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.view.uikit.NeuronClickableSpan

object HomeDialogManager {

    /**
     * Returns the object itself. The JvmName makes the getter compile to instance() instead of
     * getInstance(), so Java code calls HomeDialogManager.INSTANCE.instance() and gets the same
     * singleton.
     */
    @get:JvmName("instance")
    val instance: HomeDialogManager
        get() = this

    /**
     * Asks the user to confirm a deletion while the e-wallet still holds money. balance is an
     * already formatted string that fills the title's format argument; it is not parsed. Only
     * Delete, the red positive button with the delete icon, runs callback. Cancel is set without
     * an action.
     */
    fun showHasBalanceAlert(
        context: Activity,
        balance: String,
        callback: () -> Unit
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.title_you_have_balance_in_ewallet, balance))
        // SpannedString.valueOf wraps the plain resource text, so it is passed to the builder as a
        // Spanned, the same message type the HTML-parsed dialogs below use.
        builder.setMessage(SpannedString.valueOf(context.getString(R.string.message_you_have_balance_in_ewallet)))
        builder.setPositiveButton(
            context.getString(R.string.label_delete)
        ) {
            callback.invoke()
        }
        builder.setPositiveButtonIcon(R.drawable.ic_delete)
        builder.setPositiveButtonColor(R.color.red_46)
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.create().show()
    }

    /**
     * Same layout as showHasBalanceAlert, except the caller supplies a styled message as a
     * nullable Spanned. That message goes to the builder unchanged, null included. Delete runs
     * callback.
     */
    fun showHasActivePassAlert(
        context: Activity,
        message: Spanned?,
        callback: () -> Unit
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.title_you_have_active_pass)
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.label_delete)) {
            callback.invoke()
        }
        builder.setPositiveButtonIcon(R.drawable.ic_delete)
        builder.setPositiveButtonColor(R.color.red_46)
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.create().show()
    }

    /**
     * The analytics and Leanplum events fire as soon as the function runs, before the builder
     * exists, so they record that the prompt was shown, not what the user picked. Cancel is given
     * an empty lambda; only Confirm runs callback.
     */
    fun showStopLiveLocationDialog(
        context: Activity,
        callback: () -> Unit
    ) {
        AnalyticsTracker2.track("Trip ShareLocationStop Viewed")
        LeanplumMgr.lazyInstance.track("d_stop_location_share")
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_stop_share_location_title)
        builder.setMessage(R.string.label_stop_share_location_content)
        builder.setNegativeButton(context.getString(R.string.label_cancel)) {
        }
        builder.setPositiveButton(context.getString(R.string.label_confirm)) {
            callback.invoke()
        }
        builder.setHideExitBtn(false)
        builder.create().show()
    }

    /**
     * Reports both outcomes: Confirm runs confirmCallback and Cancel runs cancelCallback. The
     * message resource is the same one showRemoveAttachImageDialog uses.
     */
    fun showAreYouSureDialog(
        context: Activity,
        confirmCallback: () -> Unit,
        cancelCallback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.are_you_sure))
        builder.setPositiveButton(context.getString(R.string.label_confirm)) {
            confirmCallback.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_cancel)) {
            cancelCallback.invoke()
        }
        builder.setMessage(R.string.label_remove_attach_image_msg)
        builder.create().show()
    }

    /**
     * Confirm runs confirmCallback; Cancel is set without an action.
     */
    fun showAreYouSureExitDialog(
        context: Activity,
        confirmCallback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_are_you_sure_exit))
        builder.setMessage(context.getString(R.string.label_are_all_data_will_delete))
        builder.setPositiveButton(context.getString(R.string.label_confirm)) {
            confirmCallback.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.create().show()
    }

    /**
     * confirmCallback is nullable. When it is null, the safe call makes Back to sign in run
     * nothing from the caller. Try again has no action attached.
     */
    fun showDuplicateDriverLicenseDialog(
        context: Activity,
        confirmCallback: (() -> Unit)?,
    ) {
        val msg = context.getString(R.string.label_content_duplicate_driver_license)
        // The resource text carries HTML markup. FROM_HTML_MODE_LEGACY parses it into spans before
        // it becomes the message.
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_title_duplicate_driver_license))
        builder.setPositiveButton(context.getString(R.string.label_back_sign_in)) {
            confirmCallback?.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_try_again))
        builder.setMessage(spanMsg)
        builder.create().show()
    }

    /**
     * No negative button is set, and setShowCloseButton(false) hides the close button. That leaves
     * Add payment now, which runs callback.
     */
    fun showNoPaymentMethodDialog(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.title_last_step)
        builder.setMessage(R.string.msg_add_payment_method)
        builder.setPositiveButton(context.getString(R.string.label_add_payment_now)) {
            callback.invoke()
        }
        builder.setShowCloseButton(false)
        builder.create().show()
    }

    /**
     * setCancelable(false) is passed to the builder. Got it runs confirmCallback.
     */
    fun showOutsideStationDialog(
        context: Activity,
        confirmCallback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.parking_dialog_title_outside_station))
        builder.setPositiveButton(context.getString(R.string.label_got_it)) {
            confirmCallback.invoke()
        }
        builder.setMessage(context.getString(R.string.parking_dialog_content_outside_station))
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * Information only. Got it has no action attached, so the caller gets no signal when it
     * closes.
     */
    fun showSmsUnsubscribedDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_sms_unsubscribed_title)
        builder.setMessage(R.string.label_sms_unsubscribed_content)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Information only; Got it carries no action.
     */
    fun showOverPhotoLimitDialog(context: Activity) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_over_photo_limit)
        builder.setMessage(R.string.label_over_photo_limit_content)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * The exit button is shown, while both cancelling and outside-touch dismissal are turned off.
     * Got it has no action, so the caller is never told when the dialog closes.
     */
    fun showEmailInUseDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_email_in_use_title)
        builder.setMessage(R.string.label_email_in_use_msg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setHideExitBtn(false)
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Shows a deletion notice whose message contains a tappable phrase. Got it runs callback.
     * Tapping the phrase runs withdraw instead, through the clickable span built below. Outside
     * touches do not dismiss.
     */
    fun showPendingAccountDeletionDialog(
        context: Activity,
        callback: () -> Unit,
        withdraw: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.title_pending_account_deletion)

        builder.setPositiveButton(context.getString(R.string.label_got_it)) {
            callback.invoke()
        }
        builder.setCanceledOnTouchOutside(false)
        val message = context.getString(R.string.message_pending_account_deletion)
        val keywords = context.getString(R.string.message_withdraw_your_request)
        // Finds where the withdraw phrase starts inside the full message. Both strings come from
        // resources, and each translation must contain the phrase verbatim. If it is missing,
        // indexOf gives -1 and setSpan throws on the negative start. Example: with start 40 and a
        // 21-character phrase, both spans cover indices 40 to 61.
        val start = message.indexOf(keywords)
        val color = ContextCompat.getColor(context, R.color.cyan_21)
        val spannableString = SpannableString(message)
        // The span is built from the phrase text, the flag true and the resolved cyan colour. Its
        // lambda runs withdraw, which is separate from the dialog's buttons.
        val spanClick = NeuronClickableSpan(
            keywords,
            true,
            color
        ) {
            withdraw.invoke()
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase out of the
        // span.
        spannableString.setSpan(
            spanClick,
            start,
            start + keywords.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A bold typeface span is laid over exactly the same range, so the phrase is both coloured
        // and clickable, and bold. If the bounds change, change them in both calls.
        spannableString.setSpan(
            FontManager.createTypefaceSpan(context, FontFamilyType.BOLD),
            start,
            start + keywords.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setMessage(
            spannableString
        )
        builder.create().show()
    }

    /**
     * Cancel has no action; Change payment runs callback.
     */
    fun showPassPurchaseWithExpiredCardDialog(
        context: Activity,
        callback: (() -> Unit),
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_whoops))
        builder.setMessage(context.getString(R.string.message_pass_purchase_with_expired_card))
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.setPositiveButton(context.getString(R.string.label_change_payment)) {
            callback.invoke()
        }
        builder.create().show()
    }

    /**
     * Log out, the positive button, runs callback. Cancel carries no action.
     */
    fun showLogoutDialog(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_log_out))
        builder.setMessage(context.getString(R.string.label_logout_message))
        builder.setPositiveButton(context.getString(R.string.label_log_out)) {
            callback.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.create().show()
    }

    /**
     * Cancel is inert and Confirm runs callback. The exit button stays visible, and outside
     * touches do not dismiss.
     */
    fun showRemoveAttachImageDialog(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_remove_attach_image_title)
        builder.setMessage(R.string.label_remove_attach_image_msg)
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.setPositiveButton(context.getString(R.string.label_confirm)) {
            callback.invoke()
        }
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * The only button is Got it, which runs callback. Cancelling is switched off.
     */
    fun showInvalidVehicleQrDialog(
        context: Activity,
        callback: (() -> Unit),
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.title_invalid_vehicle_qr_code)
        builder.setMessage(R.string.msg_invalid_vehicle_qr_code)
        builder.setPositiveButton(context.getString(R.string.label_got_it)) {
            callback.invoke()
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * Information only. Tapping outside may dismiss, and Got it carries no action.
     */
    fun showOutOfReserveDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_out_of_reserve_title)
        builder.setMessage(R.string.label_out_of_reserve_message)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    /**
     * msg is shown as plain text, exactly as given, under a fixed title.
     */
    fun showNotServiceDialog(
        context: Activity,
        msg: String,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_not_service_title)
        builder.setMessage(msg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    /**
     * Information only; Got it carries no action.
     */
    fun showPrepaidDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_prepaid_dialog_title)
        builder.setMessage(R.string.label_prepaid_dialog_msg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * callback is passed straight to setPositiveButton instead of being wrapped in a lambda. It
     * has the same () -> Unit shape that the other button lambdas have. Cancel is inert.
     */
    fun showRemoveRiderDialog(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.remove_rider_title)
        builder.setMessage(R.string.remove_rider_message)
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.setPositiveButton(context.getString(R.string.label_remove), callback)
        builder.create().show()
    }

    fun showUnderRiderAge(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.title_invalid_rider_age))
        builder.setMessage(context.getString(R.string.message_invalid_rider_age))
        builder.setPositiveButton(context.getString(R.string.label_retry)) {
            callback.invoke(true)
        }
        builder.setNegativeButton(context.getString(R.string.label_i_understand)) {
            callback.invoke(false)
        }
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.create().show()
    }

    fun showLicenseVerificationFailedDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_license_verification_failed_title))
        builder.setMessage(context.getString(R.string.label_license_verification_failed_content))
        builder.setPositiveButton(context.getString(R.string.label_try_again))
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    /**
     * Cancel reports false and Change now reports true.
     */
    fun showChangeVehicleReservation(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.label_change_reserve_scooter_title)
        builder.setMessage(R.string.label_change_reserve_scooter_msg)
        builder.setNegativeButton(context.getString(R.string.label_cancel)) {
            callback.invoke(false)
        }
        builder.setPositiveButton(context.getString(R.string.label_change_now)) {
            callback.invoke(true)
        }
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    /**
     * Cancel reports false and Change payment reports true. Cancelling is switched off.
     */
    fun showPrimaryCardExpiredDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)

        builder.setTitle(context.getString(R.string.label_whoops))
        builder.setMessage(context.getString(R.string.message_primary_card_expired))
        builder.setNegativeButton(context.getString(R.string.label_cancel)) {
            callback.invoke(false)
        }
        builder.setPositiveButton(context.getString(R.string.label_change_payment)) {
            callback.invoke(true)
        }
        builder.create().show()
    }

    /**
     * hasPass picks between two message resources. Apart from setCancelable(false), the dialog
     * matches showNoPaymentMethodDialog: no negative button, the close button hidden, and Add
     * payment now runs callback.
     */
    fun showAddCardDialog(
        context: Activity,
        hasPass: Boolean,
        callback: () -> Unit,
    ) {
        val content: String = if (hasPass) {
            context.getString(R.string.msg_start_trip_credit_card_has_pass)
        } else {
            context.getString(R.string.msg_start_trip_credit_card_no_pass)
        }
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.title_last_step)
        builder.setMessage(content)
        builder.setPositiveButton(context.getString(R.string.label_add_payment_now)) {
            callback.invoke()
        }
        builder.setShowCloseButton(false)
        builder.create().show()
    }

    /**
     * Hands off to the outstanding-payment dialog with the reserve-failed message. It uses the
     * same "reserve_vehicle" tag as showReserveWithOutstandingPaymentDialog, so the two are told
     * apart only by their message, not by the analytics event. callback gets true for Pay now and
     * false for Later.
     */
    fun showReserveFailedDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showOutstandingPaymentDialog(
            context,
            R.string.label_reserve_failed_content,
            "reserve_vehicle", callback
        )
    }

    fun showDuplicateCardDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.dialog_add_card_duplicate_title)
        builder.setMessage(context.getString(R.string.dialog_add_card_duplicate_content))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Only a null content falls back to the general payment error. An empty string is shown as it
     * is.
     */
    fun showSaveCardFailedDialog(
        context: Activity,
        content: String?,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_save_card_failed)
        builder.setMessage(content ?: context.getString(R.string.payment_general_error))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Same title as showSaveCardFailedDialog, with a fixed blocked-card message.
     */
    fun showCardBindBlockedDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_save_card_failed)
        builder.setMessage(context.getString(R.string.msg_card_bind_blocked))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Turns a payment error message, usually from outside the app, into a title and a body. A null
     * msg falls back to the default title and the general error content.
     */
    fun showPaymentFailedDialog(
        context: Activity,
        msg: String?,
    ) {
        // The message is split at the first '.' into a title and its content
        val split = msg?.split(".", limit = 2)
        // The title starts as the default payment-failed text. It is replaced only when msg has a
        // non-blank part after its first '.'.
        var title = context.getString(R.string.msg_comfirm_payment_failed)
        val errorContent = context.getString(R.string.payment_general_error_content)
        // A non-null msg is the first guess for the content. An empty msg stays empty: it splits
        // into [""], whose size is 1, so nothing below overrides it.
        var content = msg ?: errorContent
        // split is null only when msg is null, because splitting a non-null string always gives at
        // least one element. So the else branch runs only for a null msg.
        if (split?.isNotEmpty() == true) {
            // Example: "Card declined. Use another card" gives the title "Card declined" and the
            // content " Use another card", with its leading space kept. A message with no '.',
            // such as "Declined", keeps the default title and uses the whole text as content.
            if (split.size != 1) {
                title = split[0]
                val detail = split[1]
                // Example: "Card declined." gives an empty detail. The title goes back to the
                // default, and the content stays the whole message, "Card declined.".
                if (TextUtils.isEmpty(detail.trim())) {
                    title = context.getString(R.string.msg_comfirm_payment_failed)
                } else {
                    content = detail
                }
            }
        } else {
            content = errorContent
        }
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Learn more is the negative button here and runs onLearMore. Got it has no action.
     */
    fun showTemporaryHoldFailedDialog(
        context: Activity,
        onLearMore: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.label_temporary_hold_failed)
        builder.setMessage(R.string.payment_general_error_content)
        builder.setNegativeButton(context.getString(R.string.label_part_learn_more)) {
            onLearMore.invoke()
        }
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Shared body of every outstanding-payment dialog. It logs "Payment NegativeBalanceAlert
     * Viewed" with the caller's type before building. The type separates the flows:
     * "reserve_vehicle", "start_trip", "delete_account" and "remove_last_card".
     */
    private fun showOutstandingPaymentDialog(
        context: Activity,
        @StringRes messageResId: Int,
        type: String,
        callback: (Boolean) -> Unit,
    ) {
        val param = listOf("type" to type)
        AnalyticsTracker2.track("Payment NegativeBalanceAlert Viewed", param)
        // The minimum payment from AppSettings2 is formatted as currency and becomes the only
        // format argument of messageResId. It is read at call time, so each dialog shows the
        // current setting.
        val minimumPayment = CurrencyFormatter.format(AppSettings2.instance.minimumPayment)
        val message = context.getString(messageResId, minimumPayment)
        val spanMsg = SpannedString.valueOf(message)
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.title_you_have_outstanding_payment)
        builder.setMessage(spanMsg)
        // Pay now reports true and Later reports false. Cancelling is switched off above.
        builder.setPositiveButton(context.getString(R.string.label_pay_now)) {
            callback.invoke(true)
        }
        builder.setNegativeButton(context.getString(R.string.label_later)) {
            callback.invoke(false)
        }
        builder.create().show()
    }

    /**
     * Pending-order counterpart of showOutstandingPaymentDialog. It logs "Payment
     * PendingOrderAlert Viewed" with the type tag, and its message resource gets no format
     * arguments. Pay now reports true and Later reports false.
     */
    private fun showPendingOrderDialog(
        context: Activity,
        @StringRes messageResId: Int,
        type: String,
        callback: (Boolean) -> Unit,
    ) {
        val param = listOf("type" to type)
        AnalyticsTracker2.track("Payment PendingOrderAlert Viewed", param)
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(context.getString(R.string.title_you_have_pending_payment))
        val message = context.getString(messageResId)
        val spanMsg = SpannedString.valueOf(message)
        builder.setMessage(spanMsg)
        builder.setPositiveButton(context.getString(R.string.label_pay_now)) {
            callback.invoke(true)
        }
        builder.setNegativeButton(context.getString(R.string.label_later)) {
            callback.invoke(false)
        }
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    /**
     * The message gets the current city's local name and the configured rider age as format
     * arguments. city is nullable, so with no city set a null argument is passed. confirm and
     * cancel go directly to Verify and Not now.
     */
    fun showAgeVerificationDialog(
        context: Activity,
        confirm: () -> Unit,
        cancel: () -> Unit,
    ) {
        val message = context.getString(
            R.string.age_verification_message,
            CityConfigMgr.instance.city?.localName,
            CityConfigMgr.instance.riderAge
        )
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(context.getString(R.string.age_verification_title))
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.label_verify), confirm)
        builder.setNegativeButton(context.getString(R.string.label_not_now), cancel)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Reuses the age-verification dialog with an empty cancel lambda, so Not now runs nothing from
     * the caller. Verify runs callback.
     */
    fun showNeedVerifyAge(
        context: Activity,
        callback: () -> Unit,
    ) {
        showAgeVerificationDialog(context, callback) {}
    }

    /**
     * Delete runs callback; Cancel carries no action.
     */
    fun showDeleteAccount(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_delete_account))
        builder.setMessage(context.getString(R.string.label_delete_account_message))
        builder.setPositiveButton(context.getString(R.string.label_delete)) {
            callback.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.create().show()
    }

    /**
     * Information only. The message is wrapped as a Spanned, and Got it has no action.
     */
    fun showOngoingTripDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.title_you_have_ongoing_trip))
        builder.setMessage(SpannedString.valueOf(context.getString(R.string.message_you_have_ongoing_trip)))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    fun showInvalidRiderAge(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.title_invalid_rider_age))
        builder.setMessage(context.getString(R.string.message_invalid_rider_age))
        builder.setPositiveButton(
            context.getString(R.string.label_i_understand)
        ) {
            callback.invoke()
        }
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.create().show()
    }

    fun showCheckEmailDialog(
        context: Activity,
        email: String,
    ) {
        // The email is put into the resource first, and then the whole formatted string is parsed
        // by Html.fromHtml. Markup in the resource therefore becomes spans around the inserted
        // address.
        val msg = context.getString(R.string.label_check_email_dialog_msg, email)
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_check_email_dialog_title)
        builder.setMessage(spanMsg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Same title, flags and HTML handling as showCheckEmailDialog, with the reminder message
     * resource in place of the check-email one.
     */
    fun showEmailVerifyReminderDialog(
        context: Activity,
        email: String,
    ) {
        val msg = context.getString(R.string.label_email_verify_reminder_msg, email)
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_check_email_dialog_title)
        builder.setMessage(spanMsg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Cancel runs onCancel. Try again has no action attached, and outside touches do not dismiss.
     */
    fun showPaymentErrorDialog(
        context: Activity,
        onCancel: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.payment_failed_title)
        builder.setMessage(R.string.payment_failed_message)
        builder.setCanceledOnTouchOutside(false)
        builder.setNegativeButton(context.getString(R.string.label_cancel)) {
            onCancel.invoke()
        }
        builder.setPositiveButton(context.getString(R.string.label_try_again))
        builder.create().show()
    }

    /**
     * The resource message is parsed as HTML. The title is shared with showBlockedUserDialog.
     */
    fun showBlacklistDeviceDialog(
        context: Activity,
    ) {
        val msg = context.getString(R.string.label_device_in_blacklist_msg)
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_invalid_login_credential)
        builder.setMessage(spanMsg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Same title and HTML handling as showBlacklistDeviceDialog, with the blocked-user message.
     */
    fun showBlockedUserDialog(
        context: Activity,
    ) {
        val msg = context.getString(R.string.lable_user_block_msg)
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_invalid_login_credential)
        builder.setMessage(spanMsg)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Generic error with the caller's text under a fixed title. callback goes straight to Got it,
     * and cancelling is switched off.
     */
    fun showMessageDialog(
        context: Activity,
        message: String,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.label_whoops)
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.label_got_it), callback)
        builder.create().show()
    }

    /**
     * Adapts the Boolean result to a single action: only Pay now (true) runs confirm, and Later
     * (false) is dropped. Tagged "delete_account".
     */
    fun showDeletingAccountWithOutstandingPaymentDialog(
        context: Activity,
        confirm: () -> Unit,
    ) {
        showOutstandingPaymentDialog(
            context,
            R.string.message_you_have_outstanding_payment,
            "delete_account"
        ) { payNow ->
            if (payNow) confirm.invoke()
        }
    }

    /**
     * Passes the Boolean from the pending-order dialog through unchanged, tagged "delete_account".
     */
    fun showDeletingAccountWithPendingOrderDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showPendingOrderDialog(
            context,
            R.string.message_you_have_pending_order,
            "delete_account", callback
        )
    }

    /**
     * Both events are logged before the dialog is built. The only button is labelled Got it, yet
     * it runs onTryAgain.
     */
    fun showRetryAddCardDialog(
        context: Activity,
        onTryAgain: () -> Unit,
    ) {
        LeanplumMgr.lazyInstance.track("d_add_alternative_card")
        AnalyticsTracker2.track("Payment AddAlternativeCard Viewed")

        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_title_retry_add_card)
        builder.setMessage(context.getString(R.string.label_content_retry_add_card))
        builder.setPositiveButton(context.getString(R.string.label_got_it)) {
            onTryAgain.invoke()
        }
        builder.create().show()
    }

    /**
     * Cancel is inert; Try again runs callback.
     */
    fun showVehicleUpright(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_scooter_upright_title))
        builder.setMessage(context.getString(R.string.label_scooter_upright_msg))
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.setPositiveButton(context.getString(R.string.label_try_again)) {
            callback.invoke()
        }
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    /**
     * Passes the Boolean through unchanged, tagged "start_trip".
     */
    fun showRidingWithOutstandingPaymentDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showOutstandingPaymentDialog(
            context,
            R.string.msg_riding_with_outstanding_payment,
            "start_trip", callback
        )
    }

    /**
     * The Boolean from the outstanding-payment dialog is passed on unchanged, tagged
     * "reserve_vehicle".
     */
    fun showReserveWithOutstandingPaymentDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showOutstandingPaymentDialog(
            context,
            R.string.msg_reserve_with_outstanding_payment,
            "reserve_vehicle", callback
        )
    }

    /**
     * Pending-order variant for starting a trip. It passes the Boolean through unchanged, tagged
     * "start_trip".
     */
    fun showRidingWithPendingOrderDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showPendingOrderDialog(context, R.string.msg_riding_with_pending_order, "start_trip", callback)
    }

    /**
     * Both cancel routes are off. Got it runs callback.
     */
    fun showRidingDuringTripDialog(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(context.getString(R.string.title_you_have_ongoing_trip))
        builder.setMessage(SpannedString.valueOf(context.getString(R.string.msg_riding_during_trip)))
        builder.setPositiveButton(context.getString(R.string.label_got_it)) {
            callback.invoke()
        }
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Passes the Boolean through unchanged, tagged "reserve_vehicle".
     */
    fun showReserveWithPendingOrderDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showPendingOrderDialog(
            context,
            R.string.msg_reserve_with_pending_order,
            "reserve_vehicle", callback
        )
    }

    /**
     * As with the delete-account variant, only true runs confirm and Later is dropped. Tagged
     * "remove_last_card".
     */
    fun showRemovingCardWithOutstandingPaymentDialog(
        context: Activity,
        confirm: () -> Unit,
    ) {
        showOutstandingPaymentDialog(
            context,
            R.string.msg_card_removal_with_outstanding_payment,
            "remove_last_card"
        ) { payNow ->
            if (payNow) confirm.invoke()
        }
    }

    /**
     * Information only. Outside touches do not dismiss, and Got it has no action.
     */
    fun showOngoingTripCardRemovalDialog(
        context: Activity,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.title_you_have_ongoing_trip)
        builder.setMessage(SpannedString.valueOf(context.getString(R.string.msg_card_removal_during_trip)))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Passes the Boolean through unchanged, tagged "remove_last_card".
     */
    fun showRemovingCardWithPendingOrderDialog(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        showPendingOrderDialog(
            context,
            R.string.msg_card_removal_with_pending_order,
            "remove_last_card", callback
        )
    }

    fun showUkDriverAgeDialog(
        context: Activity,
    ) {
        // The rider age from CityConfigMgr is read at call time and fills the single format
        // argument.
        val message = context.getString(
            R.string.label_uk_driver_age_content,
            CityConfigMgr.instance.riderAge
        )
        val builder = AlertDialogFactory.Builder(context)
        builder.setCancelable(false)
        builder.setTitle(R.string.label_uk_driver_age_title)
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    fun showCancelVehicleReservation(
        context: Activity,
        callback: () -> Unit,
    ) {
        // The message includes cancelReserveCount from AppSettings2 as its format argument. Not
        // now is inert; Yes, confirm runs callback.
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_cancel_reserve_title)
        builder.setMessage(
            context.getString(
                R.string.label_cancel_reserve_msg,
                AppSettings2.instance.cancelReserveCount
            )
        )
        builder.setNegativeButton(context.getString(R.string.label_not_now))
        builder.setPositiveButton(context.getString(R.string.label_yes_confirm)) {
            callback.invoke()
        }
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(true)
        builder.create().show()
    }

    fun showUnableToVerifyAge(
        context: Activity,
        callback: (Boolean) -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_unable_verify_your_age))
        builder.setMessage(context.getString(R.string.unable_to_verify_age_message))
        builder.setPositiveButton(context.getString(R.string.label_retry)) {
            callback.invoke(true)
        }
        builder.setNegativeButton(
            context.getString(R.string.label_i_understand)
        ) {
            callback.invoke(false)
        }
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * The close button is hidden. Proceed runs callback, and Cancel carries no action.
     */
    fun showCreditCardMustDialog(
        context: Activity,
        callback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_credit_card_required)
        builder.setMessage(R.string.label_credit_card_required_detail)
        builder.setPositiveButton(context.getString(R.string.label_proceed)) {
            callback.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.setShowCloseButton(false)
        builder.create().show()
    }

    /**
     * Events are logged before building. A null email becomes an empty string in the format
     * argument. The parsed HTML message is shown in both branches below.
     */
    fun showSignAgainSocialDialog(
        context: Activity,
        email: String?,
        backSignInCallback: (() -> Unit)? = null,
    ) {
        LeanplumMgr.lazyInstance.track("d_email_in_use_social")
        AnalyticsTracker2.track("Signup EmailAlreadyInUseSocial Viewed")
        val msg = context.getString(R.string.label_email_already_in_use_content, email ?: "")
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_email_in_use_title)
        builder.setMessage(spanMsg)
        // With no backSignInCallback there is a single Got it button with no action. Otherwise
        // Back to sign in runs the callback, and Change email gets an empty lambda.
        if (backSignInCallback == null) {
            builder.setPositiveButton(context.getString(R.string.label_got_it))
        } else {
            builder.setPositiveButton(context.getString(R.string.label_back_sign_in)) {
                backSignInCallback.invoke()
            }
            builder.setNegativeButton(context.getString(R.string.label_change_email)) {
            }
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * Mobile-flow twin of showSignAgainSocialDialog. Here email is non-null and different event
     * names are logged. backSignInCallback has no default, so callers must pass it explicitly,
     * even when it is null.
     */
    fun showSignAgainMobileDialog(
        context: Activity,
        email: String,
        backSignInCallback: (() -> Unit)?,
    ) {
        LeanplumMgr.lazyInstance.track("d_email_in_use_mobile")
        AnalyticsTracker2.track("Signup EmailAlreadyInUseMobile Viewed")
        val msg = context.getString(R.string.label_email_already_in_use_content, email)
        val spanMsg = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_email_in_use_title)
        builder.setMessage(spanMsg)
        if (backSignInCallback == null) {
            builder.setPositiveButton(context.getString(R.string.label_got_it))
        } else {
            builder.setPositiveButton(context.getString(R.string.label_back_sign_in)) {
                backSignInCallback.invoke()
            }
            builder.setNegativeButton(context.getString(R.string.label_change_email)) {
            }
        }
        builder.setCancelable(false)
        builder.create().show()
    }

    fun showConfirmEndTripDialog(
        context: Activity,
        isGroupTrip: Boolean,
        tripId: Long? = null,
        callback: () -> Unit,
    ) {
        // The Leanplum event fires for every call. The branch then chooses the text, the analytics
        // payload and how outside touches are handled.
        LeanplumMgr.lazyInstance.track("d_end_trip_confirm")
        if (isGroupTrip) {
            // Group trip: the event carries no trip data. Confirm runs callback, and tapping
            // outside may dismiss.
            AnalyticsTracker2.track("Trip EndTripConfirm Viewed")
            val builder = AlertDialogFactory.Builder(context)
            builder.setTitle(context.getString(R.string.label_end_all_rides_title))
            builder.setMessage(context.getString(R.string.label_end_all_rides_msg))
            builder.setNegativeButton(context.getString(R.string.label_cancel)) {
            }
            builder.setPositiveButton(context.getString(R.string.label_confirm)) {
                callback.invoke()
            }
            builder.setHideExitBtn(false)
            builder.setCanceledOnTouchOutside(true)
            builder.create().show()
        } else {
            // Single trip: the trip that TripHelper.findTripById returns for tripId is attached to
            // the event. tripId defaults to null when the caller omits it.
            AnalyticsTracker2.track("Trip EndTripConfirm Viewed", null, TripHelper.findTripById(tripId))
            val builder = AlertDialogFactory.Builder(context)
            builder.setTitle(context.getString(R.string.label_confirm_end_trip_title))
            builder.setMessage(context.getString(R.string.label_confirm_end_trip_msg))
            builder.setCanceledOnTouchOutside(false)
            builder.setPositiveButton(context.getString(R.string.label_confirm)) {
                callback.invoke()
            }
            builder.setNegativeButton(context.getString(R.string.label_cancel)) {
            }
            builder.create().show()
        }
    }

    /**
     * Dismisses the dialog first and then runs the callback. The which argument is not read.
     */
    private fun dismissThenConfirm(
        confirmCallback: () -> Unit,
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        confirmCallback.invoke()
    }

    /**
     * Same order as dismissThenConfirm: dismiss first, then cancelCallback.
     */
    private fun dismissThenCancel(
        cancelCallback: () -> Unit,
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        cancelCallback.invoke()
    }

    /**
     * Same order as the two helpers above: dismiss, then callback.
     */
    private fun dismissThenInvokeCallback(
        callback: () -> Unit,
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
        callback.invoke()
    }

    /**
     * Let's go runs onConfirm and Not now runs onCancel. Outside touches do not dismiss.
     */
    fun showRateAppDialog(
        context: Activity,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setMessage(R.string.label_rate_app_msg)
        builder.setTitle(R.string.label_rate_app_title)
        builder.setPositiveButton(context.getString(R.string.label_let_go)) {
            onConfirm.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_not_now)) {
            onCancel.invoke()
        }
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Try again runs callback. The exit button is shown, and outside touches do not dismiss.
     */
    fun showDeviceNotFound(
        context: Activity,
        callback: (() -> Unit),
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(R.string.label_vehicle_not_found_title)
        builder.setMessage(R.string.label_vehicle_not_found_content)
        builder.setPositiveButton(context.getString(R.string.label_try_again)) {
            callback.invoke()
        }
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * Information only; Got it carries no action.
     */
    fun showWhyNameDialog(context: Activity) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_why_do_we_need_your_name))
        builder.setMessage(context.getString(R.string.label_sharing_your_name))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.create().show()
    }

    /**
     * Confirm runs confirmCallback; Cancel carries no action.
     */
    fun showExitRegistrationDialog(
        context: Activity,
        confirmCallback: () -> Unit,
    ) {
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.dialog_return_to_sing_in_page))
        builder.setPositiveButton(context.getString(R.string.label_confirm)) {
            confirmCallback.invoke()
        }
        builder.setNegativeButton(context.getString(R.string.label_cancel))
        builder.setMessage(context.getString(R.string.register_dialog_exit))
        builder.create().show()
    }

    fun showWaiveSecondTripDialog(
        context: Activity,
    ) {
        // The unlock fee is formatted once and fills the format argument of both the title and the
        // message, so both show the same amount.
        val unlockFee = CurrencyFormatter.format(CityConfigMgr.instance.unlockFee)
        val builder = AlertDialogFactory.Builder(context)
        builder.setTitle(context.getString(R.string.label_waive_sencond_trip_dialog_title, unlockFee))
        builder.setMessage(context.getString(R.string.label_waive_sencond_trip_dialog_msg, unlockFee))
        builder.setPositiveButton(context.getString(R.string.label_got_it))
        builder.setHideExitBtn(false)
        builder.setCanceledOnTouchOutside(false)
        builder.create().show()
    }

    /**
     * The payment session has run out of time; Got it runs [callback]. The returned builder can
     * dismiss the dialog.
     */
    fun showTimeoutDialog(context: Activity, callback: () -> Unit): AlertDialogFactory.Builder {
        val builder = AlertDialogFactory.Builder(context)
        // Both cancelling and outside-touch dismissal are switched off.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setTitle(R.string.label_request_timeout)
        builder.setMessage(R.string.ui_msg_payment_timeout)
        builder.setPositiveButton(context.getString(R.string.label_got_it), callback)
        builder.create().show()
        // The same builder that was used to create and show the dialog is returned to the caller.
        return builder
    }
}
