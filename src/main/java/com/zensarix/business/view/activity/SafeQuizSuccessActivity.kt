/*
 * Confirmation screen after the safe quiz that shows the coupon's amount and name and offers a
 * shortcut to rewards. A caller builds the launch Intent with createIntent, which stores the
 * Coupon under "COUPON". The coupon is read lazily from that extra the first time init formats the
 * label. The binding is looked up from the view with id root.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.model.Coupon
import com.zensarix.business.ui.reward.RewardsActivity
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import databinding.ActivitySafeQuizlSuccessBinding

class SafeQuizSuccessActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_safe_quizl_success
    override fun getScreenName(): String = "verify_safe_quize_success_screen"

    companion object QuizSuccessLauncher {
        fun createIntent(context: Context, coupon: Coupon): Intent {
            val intent = Intent(context, SafeQuizSuccessActivity::class.java)
            intent.putExtra("COUPON", coupon)
            return intent
        }
    }


    private val binding by lazy {

        ActivitySafeQuizlSuccessBinding.bind(findViewById<View>(R.id.root)).apply {
            lifecycleOwner = this@SafeQuizSuccessActivity
        }

    }

    /**
     * This is null when the extra is absent or is not a Coupon; the label below still renders in
     * that case.
     */
    private val coupon: Coupon? by lazy {
        if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra("COUPON")) intent.getParcelableExtra("COUPON", Coupon::class.java) else null
        } else if (intent.hasExtra("COUPON")) {
            intent.getParcelableExtra<Parcelable>("COUPON") as? Coupon
        } else {
            null
        }
    }

    override fun init() {
        initLightStatusBar()
        binding.ivBack.setDebouncedClickListener {
            finish()
        }
        binding.btGoTo.setDebouncedClickListener {
            // Finishing after the start means that pressing back from rewards skips this screen.
            startActivity(RewardsActivity.newIntent(this))
            finish()
        }
        // A missing coupon formats a balance of 0.0 and passes a null name. The filled string
        // resource is then parsed as HTML in legacy mode, so any markup it contains is rendered
        // rather than shown as text.
        binding.tvCouponLabel.text = HtmlCompat.fromHtml(
            getString(
                R.string.label_safe_quiz_coupon,
                CurrencyFormatter.format(coupon?.balance ?: 0.0),
                coupon?.name
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
