/*
 * Shows the group-ride terms dialog. initView logs two analytics events and turns set phrases
 * inside the terms text into tappable links that open policy pages in WebViewActivity. It also
 * shows or hides a deposit notice based on SessionManager settings, and fills the minimum-age
 * line. The agree and cancel buttons each dismiss the dialog first and then run whichever callback
 * the caller stored through the setters. Those callbacks live only in fields, so the caller must
 * set them before the user taps.
 */
package com.zensarix.business.view.fragment

import com.zensarix.business.view.fragment.AppDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.User
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.PolicyUrls
import com.zensarix.business.util.SessionManager
import com.zensarix.business.extension.setClickableLinks

class UserGroupTripTermsDialog : AppDialog() {
    /**
     * Both callbacks are optional; when one is null, its button only dismisses the dialog.
     */
    private var agreeCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    @BindView(R.id.tv_group_trip_terms_1)
    lateinit var txGroupTripTerms1: TextView

    @BindView(R.id.tv_group_trip_terms_2)
    lateinit var txGroupTripTerms2: TextView

    @BindView(R.id.tv_group_trip_terms_5)
    lateinit var txGroupTripTerms3: TextView

    @BindView(R.id.tv_deposit_six_money)
    lateinit var tvDepositSixMoney: TextView

    companion object {
        fun newInstance(): UserGroupTripTermsDialog = UserGroupTripTermsDialog()
    }

    override fun initView(bundle: Bundle?) {
        AnalyticsTracker2.instance.logEvent("d_group_ride_terms")
        AnalyticsTracker2.trackEvent("Trip GroupRideTerms Viewed")
        val termsOfService = requireContext().getString(R.string.label_neuron_terms_of_service)
        // Only the terms-of-service phrase becomes a link here, so the handler ignores its tag and
        // always opens the terms page.
        txGroupTripTerms1.setClickableLinks(
            requireContext().getString(R.string.label_group_trip_terms_1),
            listOf(termsOfService)
        ) { openTermsPage() }
        val termsOfService2 = requireContext().getString(R.string.label_neuron_terms_of_service)
        val privacy = requireContext().getString(R.string.label_neuron_privacy_policy)
        // The tapped phrase's tag is compared by value with the terms label, and any other tag
        // opens the privacy policy; in practice that is only the privacy label.
        txGroupTripTerms2.setClickableLinks(
            requireContext().getString(R.string.label_group_trip_terms_2),
            listOf(termsOfService2, privacy)
        ) { tag ->
            if (termsOfService2 == tag) {
                openTermsPage()
            } else {
                openPrivacyPolicyPage()
            }
        }
        // The deposit notice needs a positive amount and the enabled flag together; a deposit of 0
        // hides it even when the flag is on.
        if (SessionManager.instance.tripGroupDeposit > 0 && SessionManager.instance.isGroupDepositEnabled) {
            //add CTA about the group ride deposit
            tvDepositSixMoney.visibility = View.VISIBLE
            val learnMore = requireContext().getString(R.string.label_part_learn_more)
            // The formatted deposit amount is substituted into the sentence, and only the
            // learn-more phrase within it is clickable.
            tvDepositSixMoney.setClickableLinks(
                requireContext().getString(R.string.label_group_ride_deposit_six_money, AppUtils.formatMoney(SessionManager.instance.tripGroupDeposit)),
                listOf(learnMore)
            ) {
                openDepositFaqPage()
            }
        } else {
            //hide CTA about the group ride deposit
            tvDepositSixMoney.visibility = View.GONE
        }
        // Age 16 is used only when User.isYowCity() and the min-age-16 flag both hold; otherwise
        // the default integer resource is formatted into the same string.
        txGroupTripTerms3.text = if (User.isYowCity() && SessionManager.instance.isMinAge16Enabled) {
            getString(R.string.label_group_trip_terms_5, resources.getInteger(R.integer.label_min_age_16))
        } else {
            getString(R.string.label_group_trip_terms_5, resources.getInteger(R.integer.label_min_age_default_18))
        }
    }

    /**
     * Each open page method starts WebViewActivity with an empty first string, the page address
     * and its own name string; this one uses a fixed support article address.
     */
    private fun openDepositFaqPage() {
        requireContext().startActivity(
            WebViewActivity.buildIntent(
                requireContext(),
                "",
                "https://support.scooterapp.example/hc/articles/900002030606",
                "deposit_faq_screen"
            )
        )
    }

    private fun openPrivacyPolicyPage() {
        requireContext().startActivity(
            WebViewActivity.buildIntent(
                requireContext(),
                "",
                PolicyUrls.getPrivacyPolicyUrl(),
                "neuron_privacy_policy"
            )
        )
    }

    private fun openTermsPage() {
        requireContext().startActivity(
            WebViewActivity.buildIntent(
                requireContext(),
                "",
                PolicyUrls.getTermsUrl(),
                "terms_condition_screen"
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_user_group_trip_terms
    }

    fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }

    fun setAgreeCallback(agreeCallback: (() -> Unit)?) {
        this.agreeCallback = agreeCallback
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback starts while the dialog is
     * already closing.
     */
    @OnClick(R.id.action_agree)
    fun onAgreeClicked() {
        dismiss()
        agreeCallback?.invoke()
    }

    @OnClick(R.id.action_cancel)
    fun onCancelClicked() {
        dismiss()
        cancelCallback?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
