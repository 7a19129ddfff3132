/*
 * Shows the user's organization discount and lets them submit an organization email for
 * verification. init shows the loading dialog, wires the click handlers, registers the observers
 * and only then requests the "org" discounts. Each discount result picks one of three panels. A
 * successful email verification in PassSpecialDiscountViewModel triggers a reload, and its
 * business errors become messages on the email field. Only one loading dialog is tracked at a
 * time, in loadingDialog.
 */
package com.zensarix.business.ui.account.profile

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.isValidEmail
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setDebouncedClick
import com.zensarix.business.model.OrgDiscount
import com.zensarix.business.model.onBizError
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.ui.pass.discount.PassSpecialDiscountViewModel
import com.zensarix.business.ui.pass.discount.VerifyOrganizationEmailDialog
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import databinding.ActivityOrgDiscountBinding
import java.util.Date

class OrgDiscountActivity : NeuronViewModelBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OrgDiscountActivity::class.java)
        }
    }

    private val discountViewModel: DiscountViewModel by viewModels()
    private val passDiscountViewModel: PassSpecialDiscountViewModel by viewModels()
    /**
     * findViewById returns nothing usable until the layout is inflated, so this lazy binding must
     * first be read after the content view is set. The lifecycle owner lets bound LiveData
     * expressions update the views.
     */
    private val binding: ActivityOrgDiscountBinding by lazy {
        ActivityOrgDiscountBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this@OrgDiscountActivity
        }
    }

    private var loadingDialog: LoadingDotDialog? = null

    /**
     * Appends the arrow_right drawable after the formatted string, so the link-style labels end
     * with an arrow.
     */
    private fun getArrowedString(@StringRes resId: Int, vararg args: Any): SpannedString {
        val builder = SpannableStringBuilder()
        builder.append(baseContext.getString(resId, *args))
        builder.appendDrawable(baseContext, R.drawable.arrow_right)

        return SpannedString(builder)
    }

    private fun observeViewModels() {

        // After a successful verification the discounts are fetched again, so the panel switches
        // to the new status through the discountResult observer.
        observe(passDiscountViewModel.verifiedEmailEvent) {
            discountViewModel.loadUserDiscounts("org")
        }

        // A null result or a missing orgDiscount reaches the else branch of updateDiscountState,
        // which shows the apply panel.
        observe(discountViewModel.discountResult) { initReferrals ->
            updateDiscountState(initReferrals?.orgDiscount)
        }

        observe(passDiscountViewModel.verifyEmailErrorEvent) { error ->
            error.onBizError {
                // Only business errors are mapped here. Any error code other than the two listed
                // gets the generic invalid-email message.
                setEmailError(
                    when (it.errorCode) {
                        "ORGANIZATION_EMAIL_USED" -> getString(R.string.label_email_used)
                        "ORGANIZATION_INVALID" -> getString(R.string.the_email_you_provided_does_not_belong_to)
                        else -> getString(R.string.msg_email_invalid)
                    }
                )
            }
        }

        // Errors from the discount load go to the shared API error handler instead of the email
        // field.
        observe(discountViewModel.errors) { error ->
            handleApiError(error)
        }
    }

    private fun initViews() {

        binding.email.doAfterTextChanged {
            // The button only tracks whether the field has text. The email format is checked on
            // click.
            binding.submit.isEnabled = !it.isNullOrEmpty()
        }

        binding.redeemNow.setDebouncedClick {
            AnalyticsTracker2.logEvent("Org Discount Redeem Now Clicked")
            // Opened with the ORG source type
            startActivity(PassActivity.createIntent(this@OrgDiscountActivity, eventSource = PassEventSourceType.ORG.type))
        }

        binding.updateEmail.setDebouncedClick {
            AnalyticsTracker2.logEvent("Org Discount Update Email Clicked")
            // Update Email and Change My Organisation open the same verification dialog under the
            // same tag.
            VerifyOrganizationEmailDialog.create().show(this@OrgDiscountActivity.supportFragmentManager, "VerifyOrganizationEmailDialog")
        }

        binding.changeMyOrganisation.setDebouncedClick {
            AnalyticsTracker2.logEvent("Org Discount Change My Organisation Clicked")
            VerifyOrganizationEmailDialog.create().show(this@OrgDiscountActivity.supportFragmentManager, "VerifyOrganizationEmailDialog")
        }

        binding.submit.setDebouncedClick {
            AnalyticsTracker2.logEvent("Org Discount Submit Clicked")

            val email = binding.email.text
            // An empty or malformed email shows the field error and stops before any request is
            // sent.
            if (email == null || !email.toString().isValidEmail()) {
                setEmailError(getString(R.string.msg_email_invalid))
                return@setDebouncedClick
            }
            submitEmailForUser(email.toString())
        }
    }

    private fun updateDiscountState(orgDiscount: OrgDiscount?) {
        // All three panels are hidden first so that exactly one ends up visible. "CREATED" shows
        // paddingView, "VERIFIED" shows successView, and null or any other status shows applyView.
        binding.paddingView.isVisible = false
        binding.successView.isVisible = false
        binding.applyView.isVisible = false

        when (orgDiscount?.status) {
            "CREATED" -> {
                binding.paddingView.isVisible = true
                binding.updateEmail.text = getArrowedString(R.string.update_email)
            }
            "VERIFIED" -> {
                binding.successView.isVisible = true
                // expiredAt is passed to Date(Long), so it is read as epoch milliseconds. When it
                // is null, validUntil keeps whatever description it already had.
                orgDiscount?.expiredAt?.let { expiredAt ->
                    binding.validUntil.description = (
                        getString(
                            R.string.valid_until, DateFormatter.format(
                                Date(expiredAt),
                                DateFormatter.getFormatPattern()
                            )
                        )
                    )
                }
                binding.changeMyOrganisation.text =
                    getArrowedString(R.string.change_my_organisation)
            }
            else -> {
                binding.applyView.isVisible = true
            }
        }
    }

    private fun scrollAndFocus(view: View) {
        // Runs 100 ms later on the view's queue. view.top is measured from the view's parent, so
        // the scroll target is only exact when that parent starts at the top of the scroll
        // content.
        view.postDelayed({
            binding.scrollView.smoothScrollTo(0, view.top)
            view.requestFocus()
        }, 100)
    }

    private fun setEmailError(msg: String?) {
        // A null message falls back to the generic invalid-email text.
        binding.email.error = msg ?: getString(R.string.msg_email_invalid)
        scrollAndFocus(binding.email)
        // Scrolls immediately and then again through the delayed scroll in scrollAndFocus.
        binding.scrollView.smoothScrollTo(0, binding.email.top)
    }

    private fun submitEmailForUser(email: String) {
        // With no stored user, or a user whose id is null, the bare return exits
        // submitEmailForUser and no request is made.
        SharedPreferenceMgr.getInstance().getUser()?.let {
            passDiscountViewModel.verifyEmail(
                uid = it.id?.toLong() ?: return,
                email = email
            )
        }
    }

    override fun onShowLoading() {
        // Any dialog already shown is dismissed first, so repeated calls keep only one loading
        // dialog tracked in loadingDialog.
        onHideLoading()
        // The new dialog is stored before it is shown, so onHideLoading can dismiss it later.
        loadingDialog = LoadingDotDialog.Factory.create()
        loadingDialog?.also {
            it.show(supportFragmentManager, "LoadingDotDialog")
        }
    }

    override fun onHideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override val viewModels: List<NeuronViewModel> get() {
        // A new list is built on every access, and it always holds both view models.
        return listOf(discountViewModel, passDiscountViewModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_org_discount
    }

    override fun getScreenName(): String {
        return "profile_screen"
    }

    override fun init() {
        AnalyticsTracker2.logEvent("Org Discount Viewed")

        initLightStatusBar(R.color.color_faf4ee)
        binding.container.setBackgroundResource(R.color.color_faf4ee)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        title = null
        setSupportActionBar(binding.toolbar)

        // Loading is shown before the first request, and the observers are registered before
        // loadUserDiscounts so that its result is received.
        onShowLoading()
        initViews()
        observeViewModels()

        discountViewModel.loadUserDiscounts("org")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The back dispatcher handles Up navigation, and super is still called for its return
            // value.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
