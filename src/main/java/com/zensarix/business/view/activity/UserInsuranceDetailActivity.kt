package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.UserInsuranceModel
import com.zensarix.business.util.SharedPreferenceMgr

/**
 * Collects whose details insure a group ride: the account holder's own, or those a rider form
 * in [R.id.container] hands over with [setInsurance]. The details go back to the caller as the
 * "user_insurance_info" extra with RESULT_OK.
 */
class UserInsuranceDetailActivity : BaseActivity() {

    private var insurance: UserInsuranceModel? = null

    override fun getLayoutResId() = R.layout.activity_user_insurance_detail

    override fun getScreenName() = "user_insurance_detail_screen"

    /** The details the rider entered for the ride's insurance. */
    fun setInsurance(insurance: UserInsuranceModel?) {
        this.insurance = insurance
    }

    @OnClick(R.id.btAccountHolder)
    fun onAccountHolderClicked() {
        val user = SharedPreferenceMgr.getInstance().getUser()
        finishWith(UserInsuranceModel(fullName = user?.fullName))
    }

    /** Nothing is returned until a rider's details have been entered. */
    @OnClick(R.id.btnSubmit)
    fun onSubmitClicked() {
        insurance?.let { finishWith(it) }
    }

    private fun finishWith(insurance: UserInsuranceModel) {
        setResult(RESULT_OK, Intent().putExtra(PARAM_USER_INSURANCE, insurance))
        finish()
    }

    companion object {
        private const val PARAM_USER_INSURANCE = "user_insurance_info"

        fun createIntent(context: Context) = Intent(context, UserInsuranceDetailActivity::class.java)
    }
}
