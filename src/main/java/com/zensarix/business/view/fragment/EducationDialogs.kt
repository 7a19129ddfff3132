package com.zensarix.business.view.fragment

import com.hhyu.neuron.R
import com.zensarix.business.model.UserEducationCard
import com.zensarix.business.model.UserEducationCardFactory
import com.zensarix.business.util.SharedPreferenceMgr

/**
 * The how-to-ride cards a rider is shown on the scan screen before the first trip. Once the
 * dialog closes, the cards count as read.
 */
class EducationDialogs : BaseEducationDialog() {

    override fun onDialogDismissed() {
        SharedPreferenceMgr.getInstance().markHowToRide("SCOOTER")
    }

    override fun getPageName(): String = "how_to_ride_education_screen"

    override fun getEntryPageName(): String = "how_to_ride_education_entry"

    override fun getTitleText(): String? = getString(R.string.label_how_to_ride_rules)

    override fun getSummaryText(): String? = null

    override fun getCards(): MutableList<UserEducationCard>? = UserEducationCardFactory.getDefaultHowToRideList()

    override fun isCloseViewHidden(): Boolean = false

    companion object {
        fun newInstance(): EducationDialogs = EducationDialogs()
    }
}
