/*
 * Shows the confirmation screen after a pass purchase. createIntent packs the amount, pass
 * duration, start-tomorrow flag and payment type into extras, and init reads them back under the
 * same keys to build a styled description and a timestamp. buildDescription matches the payment
 * type to a PayPlatform by enum name. It then picks a card, platform or e-wallet label and joins
 * the bold amount, payment text, an optional receipt sentence with the bold email, and the start
 * label. The extra keys in createIntent and init must stay identical, or init silently falls back
 * to defaults.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.hhyu.neuron.R
import com.zensarix.business.addpay.PayPlatform
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.PaymentCard
import com.zensarix.business.model.PaymentType
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.ActivityPurchasePassSuccessBinding
import com.zensarix.business.addpay.isCardPlatform
import java.util.Date

class PurchasePassSuccessActivity : BaseActivity() {

    /**
     * Bound lazily from the view with id root on first access, so it must not be read before that
     * view is in the layout.
     */
    private val binding by lazy {
        ActivityPurchasePassSuccessBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@PurchasePassSuccessActivity
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_purchase_pass_success

    override fun getScreenName(): String = "pass_purchase_success_screen"

    override fun init() {
        initLightStatusBar()
        val email = SharedPreferenceMgr.instance.getUser()?.email ?: ""
        // The typed getSerializableExtra overload is used only on Tiramisu and later; older
        // devices cast instead, which gives null if the extra is missing or not a PaymentType.
        val paymentType = if (DeviceInfo.isAtLeastTiramisu()) {
            intent.takeIf { it.hasExtra("INTENT_PAYMENT_TYPE") }?.getSerializableExtra("INTENT_PAYMENT_TYPE", PaymentType::class.java)
        } else {
            (intent.takeIf { it.hasExtra("INTENT_PAYMENT_TYPE") }?.getSerializableExtra("INTENT_PAYMENT_TYPE")) as? PaymentType
        }
        // Missing extras fall back to 0.0, false and 0, which makes the description skip the
        // receipt sentence and show a duration of 0.
        val amount = intent.getDoubleExtra("INTENT_AMOUNT", 0.0)
        val startTomorrow = intent.getBooleanExtra("INTENT_START_TOMORROW", false)
        val passDuration = intent.getIntExtra("INTENT_PASS_DURATION", 0)
        val builder = this.buildDescription(amount, paymentType, email, passDuration, startTomorrow)
        binding.tvDescription.text = builder
        // Uses the time init runs, formatted as day without leading zero, short month, year and
        // 12-hour time with AM/PM.
        binding.tvInfo2.text = DateFormatter.formatDate(Date(), pattern = "d MMM yyyy, h:mma")
        binding.close.onClick {
            finish()
        }
    }

    private fun buildDescription(amount: Double, paymentType: PaymentType?, email: String, passDuration: Int, startTomorrow: Boolean): Spannable {
        // The type is matched by name; a null paymentType or a name with no matching PayPlatform
        // leaves chosenPayMethod null, and first cannot throw because any has already confirmed a
        // match.
        val chosenPayMethod = if (PayPlatform.values().any { value -> value.name == paymentType?.name }) {
            PayPlatform.values().first { value -> value.name == paymentType?.name }
        } else {
            null
        }
        val paymentName = when {
            // For card platforms the brand falls back to the bank-card label, and last4 is passed
            // even when the cast to PaymentCard gives null.
            isCardPlatform(chosenPayMethod?.name) -> {
                val pCard = paymentType as? PaymentCard
                val brand = pCard?.brand ?: getString(R.string.label_bank_card)
                getString(R.string.label_purchase_pass_success_card, brand, pCard?.last4)
            }
            // A non-card platform without a displayName uses the same e-wallet label as the
            // unmatched case.
            chosenPayMethod != null -> {
                chosenPayMethod.displayName ?: getString(R.string.label_ewallet)
            }
            else -> {
                getString(R.string.label_ewallet)
            }
        }
        val label = if (startTomorrow) {
            getString(R.string.label_your_pass_will_start_tomorrow, passDuration)
        } else {
            getString(R.string.label_your_pass_will_start_now, passDuration)
        }
        return SpannableStringBuilder()
            .append(CurrencyFormatter.formatAmount(amount), FontManager.createTypefaceSpan(baseContext, FontFamilyType.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(getString(R.string.label_purchase_pass_success_desc, paymentName)).apply {
                // The receipt sentence appears only for a positive amount; with a zero amount the
                // text goes straight from the payment description to the start label.
                if (amount > 0) {
                    append(getString(R.string.label_sent_a_receipt))
                    // The period is part of the bold span; an empty email leaves only a bold
                    // period.
                    append("$email.", FontManager.createTypefaceSpan(baseContext, FontFamilyType.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }.append(label)
    }

    companion object {
        /**
         * paymentType is stored as a Serializable extra, which is how init reads it back.
         */
        fun createIntent(context: Context, amount: Double, passDuration: Int, startTomorrow: Boolean, paymentType: PaymentType?): Intent {
            return Intent(context, PurchasePassSuccessActivity::class.java).apply {
                putExtra("INTENT_AMOUNT", amount)
                putExtra("INTENT_PASS_DURATION", passDuration)
                putExtra("INTENT_START_TOMORROW", startTomorrow)
                putExtra("INTENT_PAYMENT_TYPE", paymentType)
            }
        }
    }
}
