package com.zensarix.business.view.fragment

import com.hhyu.neuron.R
import com.zensarix.business.model.ParkingEducationDisplayRecord
import com.zensarix.business.model.UserEducationCard
import com.zensarix.business.model.UserEducationCardFactory
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.view.activity.UserBehaviourStore

/**
 * The how-to-park cards shown at the end of a trip. Each time it closes, the read is counted for
 * the current month, so the end-trip screen shows it once a month at most.
 */
class UserParkingEducationDialog : BaseEducationDialog() {

    /** Runs after the dialog has closed. */
    fun setDismissAction(action: () -> Unit) {
        setDismissCallback(action)
    }

    override fun onDialogDismissed() {
        val month = DateFormatter.getCurrentYearMonth()
        val record = UserBehaviourStore.userHolder.userBehaviourData
            ?.takeIf { it.readYearMonth == month }
            ?: ParkingEducationDisplayRecord(CountryMgr.getInstance().code, month, 0)
        record.readCount++
        UserBehaviourStore.userHolder.userBehaviourData = record
    }

    override fun getPageName(): String = "parking_education_screen"

    override fun getEntryPageName(): String = "parking_education_entry"

    override fun getTitleText(): String? = getString(R.string.label_how_to_park)

    override fun getSummaryText(): String? = null

    override fun getCards(): MutableList<UserEducationCard>? = UserEducationCardFactory.getDefaultParkingList()

    override fun isCloseViewHidden(): Boolean = false

    companion object {
        fun newInstance(): UserParkingEducationDialog = UserParkingEducationDialog()
    }
}
