/*
 * Shows the stored referral code with its reward amount, and lets the user copy the code or share
 * a referral link. init reads the code from SharedPreferenceMgr once and, when one is present,
 * fills the reward texts and wires the code and share views. buildReferralUri reads the stored
 * code again each time the link is built. Sharing logs two analytics events, copies the link to
 * the clipboard and opens a chooser with the link as text and, when it can be prepared, the app
 * icon as an image attachment.
 */
package com.zensarix.business.ui.reward

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.clickWithDebounce
import com.zensarix.business.extension.getFileUri
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.model.UserReferCode
import com.zensarix.business.util.CompressionSettings
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.DrawableUtils
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityReferralBinding
import java.io.File

class ReferralActivity : BaseActivity() {
    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(context, ReferralActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_referral

    override fun getAnalyticsName(): String {
        return "ReferFriend Viewed"
    }

    private val binding: ActivityReferralBinding by lazy {
        ActivityReferralBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ReferralActivity
        }
    }

    override fun init() {
        // With no stored code the screen keeps its layout defaults and no click listeners are set.
        val codeInfo = SharedPreferenceMgr.getInstance().referCode ?: return
        showRewardAmounts(codeInfo)
        setupReferralSharing(codeInfo)
    }

    private fun buildReferralUri(): Uri {
        val code = SharedPreferenceMgr.getInstance().referCode
        return Uri.Builder()
            .scheme("https")
            .authority(DeviceInfo.webHost())
            .path("referral")
            .appendQueryParameter("code", code?.referCode)
            .build()
    }

    private fun copyToClipboard(code: String?) {
        // Null or empty text leaves the clipboard unchanged.
        if (code.isNullOrEmpty()) {
            return
        }

        val clipboardManager = ContextCompat.getSystemService(
            this,
            ClipboardManager::class.java,
        )
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("Neuron", code))
    }

    private fun buildShareImageClip(): ClipData? {
        return try {
            // The JPEG is written only once, at quality 90, and reused on later shares. Any
            // exception while writing it or getting its URI yields null, so sharing continues with
            // text only.
            val file = File(CompressionSettings.getImageDir(), "neuron.jpg")
            if (!file.exists()) {
                val bmp = DrawableUtils.getBitmap(applicationContext, R.mipmap.icon_app)
                file.outputStream().use {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
            }
            ClipData.newRawUri(null, getFileUri(file))
        } catch (e: Exception) {
            null
        }
    }

    private fun showRewardAmounts(referralCode: UserReferCode) {
        // A missing promo code or value shows as the formatted amount of 0.0. The same string
        // fills both placeholders of the description.
        val referAmount = referralCode.senderPromoCode?.value ?: 0.0
        val formattedReward = CurrencyFormatter.formatAmount(referAmount)
        binding.couponTitle.text = getString(R.string.referral_coupon_title, formattedReward)
        binding.couponDescription.text = getString(
            R.string.referral_coupon_description,
            formattedReward,
            formattedReward,
        )
    }

    private fun setupReferralSharing(referralCode: UserReferCode) {
        binding.code.text = referralCode.referCode
        binding.code.clickWithDebounce {
            // Copy to clipboard
            val clipboardManager =
                ContextCompat.getSystemService(
                    this@ReferralActivity,
                    ClipboardManager::class.java,
                )
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("Neuron", referralCode.referCode))

            copyToClipboard(referralCode.referCode)
            // The toast appears only when DeviceInfo reports no system feedback for copying, so
            // the user gets a single confirmation.
            if (!DeviceInfo.hasSystemCopyFeedback()) {
                ToastHelper.show(R.string.label_code_copied, "active")
            }
        }
        ViewCompat.enableAccessibleClickableSpanSupport(binding.code)
        // Gives the code view a spoken label built from the code.
        binding.code.contentDescription =
            getString(R.string.label_share_rewards_code_talk, referralCode.referCode)
        binding.share.clickWithDebounce {
            AnalyticsTracker2.logEvent(
                "Reward Rewards ShareMagicLink Clicked",
            )

            LeanplumMgr.getInstance().track("friend_coupon_sent")

            shareReferralLink()
        }
    }

    private fun shareReferralLink() {
        val referralShareUri = buildReferralUri()
        // The link is copied before the chooser opens, so it stays on the clipboard even if the
        // user cancels.
        copyToClipboard(referralShareUri.toString())

        val intent = Intent()
        intent.type = "text/plain"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, referralShareUri.toString())
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.label_share_social_title))
        intent.clipData = buildShareImageClip()
        // Lets the app picked in the chooser read the image URI carried in clipData.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val chooserIntent = Intent.createChooser(intent, getString(R.string.share_to_friends))
        chooserIntent.launchIntent(this)
    }
}
