/*
 * Shows a scooter speed notice that the rider dismisses with one button, which returns RESULT_OK.
 * The "don't show again" checkbox is shown and saved only when no trip is active, so the
 * preference is not changed while a ride is under way.
 */
package com.zensarix.business.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.util.ActiveTripManager
import com.zensarix.business.util.SessionManager

class ScooterSpeedActivity : ScreenActivity() {

    @BindView(R.id.cb_dont_show_again)
    lateinit var cbDontShowAgain: CheckBox
    override val layoutRes: Int = R.layout.activity_scooter_speed

    override fun init() {
        // Hidden during an active trip, matching onGotItClicked, which then skips saving the box's
        // state.
        if (ActiveTripManager.hasActiveTrip()) {
            cbDontShowAgain.visibility = View.GONE
        } else cbDontShowAgain.visibility = View.VISIBLE
    }

    @OnClick(R.id.btn_got_it)
    fun onGotItClicked() {
        // Stores the state of the box, so ticking it passes true.
        if (!ActiveTripManager.hasActiveTrip()) SessionManager.instance.setDontShowAgain(cbDontShowAgain.isChecked)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun screenName(): String = "scooter_speed_screen"


    companion object IntentFactory {

        fun newIntent(context: Context) = Intent(context, ScooterSpeedActivity::class.java)
    }
}
