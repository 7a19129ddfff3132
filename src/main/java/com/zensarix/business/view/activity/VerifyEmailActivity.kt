/*
 * Drives an email-verification screen: on init it shows the address (from the intent extra, else
 * the stored user), asks the user view model to verify it, and shows a "go to inbox" button only
 * when some app handles a mailto: view intent. Each emission of emailVerifiedLiveData starts a
 * 60-second countdown that hides the resend button until it finishes. One CountDownTimer field is
 * shared between starting, cancelling and destroy, so at most one timer runs at a time. A
 * VerifyEmailEvent delivered on the main thread opens the success screen and closes this one.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import androidx.core.text.HtmlCompat
import com.hhyu.neuron.R
import com.zensarix.business.event.VerifyEmailEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.ActivityVerifyEmailBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sends a verification email and lets the user resend it or open an email app.
 */
class VerifyEmailActivity : BaseActivity() {

    companion object {
        /**
         * The email may be null; getEmail then falls back to the stored user's email.
         */
        fun createIntent(context: Context, email: String? = null): Intent {
            return Intent(context, VerifyEmailActivity::class.java).apply {
                putExtra("PARAM_EMAIL", email)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_verify_email

    override fun getScreenName(): String {
        return "send_verify_email_screen"
    }

    /**
     * First access calls findViewById for the root view, so the binding can only be used once the
     * layout is in place.
     */
    private val binding by lazy { ActivityVerifyEmailBinding.bind(findViewById(R.id.root)).also { it.lifecycleOwner = this } }

    private var countDownTimer: CountDownTimer? = null

    private fun createEmailIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
    }

    /**
     * The intent extra wins over the stored user; null only when neither has an email.
     */
    private fun getEmail(): String? {
        return intent.getStringExtra("PARAM_EMAIL") ?: SharedPreferenceMgr.getInstance().getUser()?.email
    }

    private fun initObservers() {
        // Every emission restarts the countdown, not just the first.
        observe(getUserViewModel().emailVerifiedLiveData) {
            startCountdown()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun openEmailChooser() {
        // toSet drops packages that appear more than once and keeps query order, e.g. [A, A, B]
        // becomes {A, B}: A's launch intent is the chooser target and B is offered as an extra
        // choice.
        val packages = queryEmailApps().map { it.activityInfo.packageName }.toSet()
        if (packages.isEmpty()) return

        // If the first package has no launch intent, nothing opens, even when later packages do.
        val defaultPackage = packages.firstOrNull() ?: return

        val defaultIntent = packageManager.getLaunchIntentForPackage(defaultPackage) ?: return

        val chooserIntent = Intent.createChooser(defaultIntent, "Choose Email") ?: return

        val remainingPackages = packages.drop(1)

        val initialIntents = remainingPackages.mapNotNull { packageName ->
            packageManager.getLaunchIntentForPackage(packageName)
        }.toTypedArray()
        // Only packages that returned a launch intent are added as extra choices.
        if (initialIntents.isNotEmpty()) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
        }

        // A failed launch is logged with the package list and otherwise ignored.
        try {
            startActivity(chooserIntent)
        } catch (e: Exception) {
            logger.error(e, "no activity found to handle email chooser, ${packages.joinToString()}")
        }
    }

    private fun queryEmailApps(): List<ResolveInfo> {
        return packageManager.queryIntentActivities(createEmailIntent(), 0)
    }

    /**
     * Without any email no request is sent, so the countdown never starts.
     */
    private fun requestVerifyEmail() {
        val email = getEmail() ?: return
        getUserViewModel().verifyUserEmail(email)
    }

    private fun startCountdown() {
        cancelCountdown()
        // Runs for 60000 ms and ticks every 1000 ms; e.g. 59500 ms left shows 59, because
        // inWholeSeconds truncates.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                logger.d("onTick: $millisUntilFinished, $seconds")
                binding.resend.visibility = View.GONE
                binding.countdown.visibility = View.VISIBLE
                binding.countdown.text = getString(R.string.verify_code_count_down, seconds)
            }

            // Brings the resend button back once the minute is over.
            override fun onFinish() {
                binding.resend.visibility = View.VISIBLE
                binding.countdown.visibility = View.GONE
            }
        }.apply {
            start()
        }
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        // Clearing the field makes a later cancel a no-op.
        countDownTimer = null
    }

    override fun init() {
        binding.description.visibility = if(getEmail().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.description.text = HtmlCompat.fromHtml(getString(R.string.label_verify_email_desc, getEmail()), HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.resend.setDebounceClickListener {
            requestVerifyEmail()
        }

        // Checked once at init; installing or removing email apps later does not change it.
        binding.gotoInbox.visibility = if(queryEmailApps().isEmpty()) View.GONE else View.VISIBLE
        binding.gotoInbox.setDebounceClickListener {
            openEmailChooser()
        }
        setupToolbar()
        initLightStatusBar()
        initObservers()
        // The observer is attached before the first request, so the result of this request starts
        // the countdown.
        requestVerifyEmail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its ticks do not touch the views after the activity is destroyed.
        cancelCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifyEmailEvent) {
        startActivity(VerifyEmailSuccessActivity.createIntent(this))
        finish()
    }
}
