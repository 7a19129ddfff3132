/*
 * Asks the rider whether to unlock a helmet before a trip and returns the answer to the caller.
 * init fills the description with the vehicle type from the launch intent, picks a city-dependent
 * subtitle or hides it, and loops a Lottie animation. Each button logs an event, adds
 * PARAM_UNLOCK_HELMET to the launching intent and returns it with RESULT_OK. Back presses are
 * ignored, so the buttons are the way to leave with a result.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.hhyu.neuron.R
import com.zensarix.business.model.Scooter
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.SessionManager
import java.util.Locale

class UnlockHelmetActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_unlock_helmet

    override fun init() {
        val intent = intent
        val scooter = intent.getParcelableExtra<Scooter>(PARAM_VEHICLE)
        // A missing vehicle extra falls back to the scooter label; the e-bike label is lowercased
        // with the English locale, the scooter label is used as is.
        val scooterType = if (scooter != null && scooter.isEBike) {
            getString(R.string.label_e_bike).lowercase(Locale.ENGLISH)
        } else {
            getString(R.string.label_e_scooter)
        }
        findViewById<TextView>(R.id.txUnlockHelmetDescription).text = getString(R.string.label_unlock_helmet_description1, scooterType)
        findViewById<TextView>(R.id.txUnlockHelmetSubTitle).text =
                if (CityConfigMgr.getInstance().isYowCity()) {
                    getString(R.string.label_unlock_helmet_subtitle_yow)
                } else if (CityConfigMgr.getInstance().isYveCity() || SessionManager.instance.isHelmetRequired) {
                    getString(R.string.label_unlock_helmet_subtitle_au_vernon)
                } else {
                    findViewById<TextView>(R.id.txUnlockHelmetSubTitle).visibility = View.GONE
                    ""
                }
        findViewById<LottieAnimationView>(R.id.lottieUnlockHelmet).setRepeatMode(LottieDrawable.RESTART)
        findViewById<LottieAnimationView>(R.id.lottieUnlockHelmet).setRepeatCount(LottieDrawable.INFINITE)
        findViewById<LottieAnimationView>(R.id.lottieUnlockHelmet).setAnimation("unlock_helmet.json")
        findViewById<LottieAnimationView>(R.id.lottieUnlockHelmet).playAnimation()
    }

    @OnClick(R.id.btnOwnHelmet)
    fun onHaveOwnHelmetClicked() {
        AnalyticsTracker2.logEvent("Trip UnlockHelmet IHaveMyOwnHelmet Clicked")
        // The result is the launching intent itself, so it still holds the vehicle extra alongside
        // the false answer.
        intent.putExtra(PARAM_UNLOCK_HELMET, false)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @OnClick(R.id.btnUnlockHelmet)
    fun onUnlockHelmetClicked() {
        AnalyticsTracker2.logEvent("Trip UnlockHelmet UnlockHelmet Clicked")
        intent.putExtra(PARAM_UNLOCK_HELMET, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Override this method to make the back button does not work
    }

    override fun getScreenName(): String? {
        return "ca_unlock_helmet_screen"
    }

    override fun getAnalyticsEventName(): String? {
        return "Trip UnlockHelmet Viewed"
    }

    companion object {
        /**
         * Key the caller reads from the result: true to unlock a helmet, false when the rider has
         * one.
         */
        const val PARAM_UNLOCK_HELMET = "param_unlock_helmet"
        private const val PARAM_VEHICLE = "vehicle_type"

        fun createIntent(context: Context, vehicle: Scooter): Intent {
            val intent = Intent(context, UnlockHelmetActivity::class.java)
            intent.putExtra(PARAM_VEHICLE, vehicle)
            return intent
        }
    }
}
