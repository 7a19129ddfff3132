/*
 * Shows a list of rule cards that the user must acknowledge before riding. The set of cards and
 * the minimum age depend on the user's city. Tapping the root marks cards read one at a time, in
 * order. Tapping "agree all" marks every card read at once. Either path ends in navigateNext,
 * which opens the next screen and finishes this one.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import androidx.core.view.children
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.User
import com.zensarix.business.model.UserEducationCard
import com.zensarix.business.view.uikit.EducationItemWidget
import kotlinx.android.synthetic.main.activity_acknowledgement.*
import com.zensarix.business.util.AppUtils

class AcknowledgementActivity : BaseActivity() {

    private var currentIndex = 0

    /**
     * Reads minAge while being built, so the first access to a card list also fixes the age.
     */
    private val yowEducationCards by lazy {
        arrayListOf(
            UserEducationCard(descriptionStr = getString(R.string.label_acknowledge_min_years, minAge), animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_not_ride_sidewalk_yow, animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_park_requirements_provided_yow, animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_breaches_riding_rules_yow, animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_parking_violation_yow, animationType = "education_text"),
        )
    }

    private val yycEducationCards by lazy {
        arrayListOf(
            UserEducationCard(descriptionStr = getString(R.string.label_acknowledge_min_years, minAge), animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_not_ride_sidewalk_yyc, animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_park_requirements_provided_yyc, animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_breaches_riding_rules_yyc, animationType = "education_text"),
            UserEducationCard(R.string.label_acknowledge_parking_violation_yyc, animationType = "education_text"),
        )
    }

    /**
     * Any city other than YYC gets the yow card set.
     */
    private val educationCards by lazy {
        if (User.Companion.isYYCCity()) {
            yycEducationCards
        } else yowEducationCards
    }

    /**
     * The choice between 16 and 18 depends on isYowCity, not on the YYC check used for the card
     * list.
     */
    private val minAge by lazy {
        if (User.isYowCity()) {
            resources.getInteger(R.integer.label_min_age_16)
        } else {
            resources.getInteger(R.integer.label_min_age_default_18)
        }
    }

    override fun getScreenName(): String {
        return "acknowledge_screen"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_acknowledgement
    }

    override fun init() {
        // Each widget is tagged with its index and starts unread. The order of views in
        // viewItemList matches the order of the cards.
        educationCards.forEachIndexed { index, card->
            EducationItemWidget(this).apply {
                data = card
                tag = index
                toBeRead(false)
            }.also {
                viewItemList.addView(it)
            }
        }
    }

    @OnClick
    fun onAgreeAllViewClicked() {
        // Ignores rapid repeat taps so that navigateNext is not started twice.
        if (AppUtils.isFastClick()) return
        viewItemList.children.forEach {
            (it as? EducationItemWidget)?.readed()
        }
        navigateNext()
    }

    @OnClick
    fun onRootViewClicked() {
        // getChildAt returns null once currentIndex passes the last view, and the safe cast then
        // skips it.
        val child = viewItemList.getChildAt(currentIndex)
        (child as? EducationItemWidget)?.readed()

        // currentIndex counts taps. With five cards, the fifth tap marks the card at index 4 read,
        // brings the count to 5 and navigates.
        if (++currentIndex >= educationCards.size) {
            navigateNext()
        }
    }

    /**
     * Both targets call finish, so back does not return to this screen.
     */
    private fun navigateNext() {
        if (User.isYowCity()) {
            openCovidAlert()
        } else {
            openScanQrCode()
        }
    }

    private fun openCovidAlert() {
        startActivity(CovidAlertActivity.createIntent(this))
        finish()
    }

    private fun openScanQrCode() {
        startActivity(ScanQRCodeActivity.createIntent(this))
        finish()
    }

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, AcknowledgementActivity::class.java)
    }
}
