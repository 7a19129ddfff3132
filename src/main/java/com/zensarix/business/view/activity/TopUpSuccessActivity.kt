/*
 * Shows the confirmation after a top-up. createIntent stores the amount, card number, platform and
 * brand as string extras, and init reads them back through getters that supply fallbacks, builds
 * one message and wires the close button. The amount and the signed-in user's email are styled
 * gray and bold. The middle sentence names the brand and card number when isStripFamilyCard
 * accepts the platform, and the platform name otherwise. Closing only finishes the activity.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.hhyu.neuron.R
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.ActivityTopUpSuccessBinding
import com.zensarix.business.addpay.isStripFamilyCard

/**
 * TopUp成功的 Activity
 */
class TopUpSuccessActivity : BaseActivity() {

    companion object {
        private const val INTENT__MONEY = "INTENT__MONEY"
        private const val INTENT_CARD_NUM = "INTENT_CARD_NUM"
        private const val INTENT_PLATFORM = "INTENT_PLATFORM"
        private const val INTENT_BRAND = "INTENT_BRAND"

        /**
         * Every argument may be null. A null extra reads back as null, and the getters below
         * decide the fallback.
         */
        fun createIntent(
            context: Context,
            money: String?,
            cardNumber: String?,
            platform: String?,
            brand: String?,
        ): Intent {
            return Intent(context, TopUpSuccessActivity::class.java).apply {
                putExtra(INTENT__MONEY, money)
                putExtra(INTENT_CARD_NUM, cardNumber)
                putExtra(INTENT_PLATFORM, platform)
                putExtra(INTENT_BRAND, brand)
            }
        }
    }

    private val binding by lazy {
        ActivityTopUpSuccessBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this }
    }

    override fun getLayoutResId() = R.layout.activity_top_up_success

    override fun getScreenName(): String = "topup_success_screen"

    override fun getAnalyticsEventName(): String = "Payment TopUpSuccess Viewed"

    override fun init() {
        setupStatusBar()
        binding.tvMessage.text = buildSuccessMessage()
        binding.btnClose.setOnClickListener { handleCloseClick(it) }
    }

    // 构建灰色加粗的 Spanned Text
    private fun createSpannedText(value: String): SpannableString {
        val spannedText = SpannableString(value)
        val color = ContextCompat.getColor(baseContext, R.color.color_font_gray)
        // Both spans cover the whole value, from 0 to its length, and stay attached when this
        // SpannableString is appended to a SpannableStringBuilder.
        spannedText.setSpan(
            ForegroundColorSpan(color), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedText.setSpan(
            FontManager.createTypefaceSpan(baseContext, FontFamilyType.BOLD),
            0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannedText
    }

    private fun getBrand(): String {
        // A missing brand falls back to the generic bank-card label.
        return intent.getStringExtra(INTENT_BRAND) ?: getString(R.string.label_bank_card)
    }

    private fun getCardNum(): String? {
        // There is no fallback here, so a missing card number is passed on as null.
        return intent.getStringExtra(INTENT_CARD_NUM)
    }

    private fun getPlatform(): String {
        // A missing platform also becomes the bank-card label, and isStripFamilyCard then checks
        // that label.
        return intent.getStringExtra(INTENT_PLATFORM) ?: getString(R.string.label_bank_card)
    }

    private fun getMoney(): String {
        // A missing amount yields an empty string, so the message starts with the description that
        // follows it.
        return intent.getStringExtra(INTENT__MONEY) ?: ""
    }

    // 构建组成成功信息的拼接SpannableStringBuilder
    private fun buildSuccessMessage(): SpannableStringBuilder {
        val money = createSpannedText(getMoney())
        val user = SharedPreferenceMgr.instance.getUser()
        val spannedEmail = createSpannedText(user?.email ?: "")
        // A platform that isStripFamilyCard rejects is inserted directly into the description. An
        // accepted one is replaced by the card phrase built from the brand and card number.
        val message = if (isStripFamilyCard(getPlatform())) {
            getString(
                R.string.label_purchase_pass_success_desc,
                getString(R.string.label_purchase_pass_success_card, getBrand(), getCardNum())
            )
        } else {
            getString(R.string.label_purchase_pass_success_desc, getPlatform())
        }
        // The pieces go in this order: amount, description, receipt notice, email. Only the first
        // and last carry the gray bold spans.
        return SpannableStringBuilder()
            .append(money)
            .append(message)
            .append(getString(R.string.label_sent_a_receipt))
            .append(spannedEmail)
    }

    // 处理关闭按钮点击事件
    private fun handleCloseClick(view: View?) {
        finish()
    }

    // 设置状态栏样式
    private fun setupStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        // Dark status-bar icons keep them visible on the white bar set above.
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }
}
