/*
 * Shows a rates screen with the ride fare, a list of passes, benefits and a terms link, fed by two
 * view models. init runs the setup steps in a fixed order: from-page handling, fare and pass list
 * wiring, LiveData observers, benefits and terms, and then fetches the pass list and the special
 * discount. Pass info that reaches the observer goes through applyPasses into the adapter and the
 * fare layout. Tapping a pass opens a detail screen through an activity-result launcher, and an OK
 * result refetches the passes and reloads user info. onNewIntent runs the from-page handling again
 * for a later launch.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.extension.setClickableText
import com.zensarix.business.model.ApiError
import com.zensarix.business.model.Pass
import com.zensarix.business.model.PassInfo
import com.zensarix.business.model.PassSpecialDiscount
import com.zensarix.business.ui.pass.discount.PassSpecialDiscountActivity
import com.zensarix.business.ui.pass.discount.PassSpecialDiscountViewModel
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.view.adapter.BenefitAdapter
import com.zensarix.business.ui.pass.list.PassAdapter
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.SubscriptionViewModel
import databinding.ActivityRatesSubscriptionBinding

class SubscriptionActivity :
    BaseTrackedActivity() {

    companion object Launcher {

        /**
         * Stores fromPage under PARAM_FROM_PAGE; when it is left null, handleFromPageIntent finds
         * no extra and does nothing.
         */
        fun createIntent(
            context: Context,
            fromPage: String? = null
        ): Intent {
            return Intent(context, SubscriptionActivity::class.java).apply {
                putExtra("PARAM_FROM_PAGE", fromPage)
            }
        }
    }

    @BindView(R.id.root)
    lateinit var root: View

    /**
     * Binds lazily to the view with id root, so it must not be read before the layout from
     * getLayoutResId exists. The lifecycle owner lets bound expressions in the layout observe
     * LiveData.
     */
    private val binding: ActivityRatesSubscriptionBinding by lazy {
        ActivityRatesSubscriptionBinding.bind(findViewById(R.id.root)).apply {
            setLifecycleOwner(this@SubscriptionActivity)
        }
    }

    private val subscriptionViewModel by viewModels<SubscriptionViewModel>()
    private val passSpecialDiscountViewModel by viewModels<PassSpecialDiscountViewModel>()

    /**
     * Declared as a field initializer so the launcher is registered when the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleActivityResult(this, it)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rates_subscription
    }

    override fun getScreenName(): String = "rates_subscription_screen"

    override fun init() {
        handleFromPageIntent(intent)
        initRideFare()
        initPassLayout()
        initObservers()
        initBenefits()
        initTermsOfService()
        refreshPassInfo()
        passSpecialDiscountViewModel.fetchSpecialDiscount()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleFromPageIntent(intent)
    }

    private fun handleFromPageIntent(intent: Intent?) {
        // A null intent from onNewIntent is ignored.
        intent ?: return
        intent.getStringExtra("PARAM_FROM_PAGE")?.let {
            // Values other than the three listed are ignored. The two evidence pages refetch the
            // discount and passes so the verification state is current. The report dialog shows
            // the top banner, whose right icon hides it again.
            when (it) {
                "PAGE_FROM_REVIEW_EVIDENCE_PAGE",
                "PAGE_FROM_SUBMIT_EVIDENCE_SUCCESS" -> {
                    passSpecialDiscountViewModel.fetchSpecialDiscount()
                    refreshPassInfo()
                }
                "PAGE_FROM_REPORT_EVIDENCE_DIALOG" -> {
                    binding.topBanner.show()
                    binding.topBanner.clickRightIcon {
                        binding.topBanner.hide()
                    }
                }
            }
        }
    }

    private fun initBenefits() {
        val adapter = BenefitAdapter()

        binding.rvBenefits.apply {
            setHasFixedSize(true)
            setAdapter(adapter)
            // With vertical scrolling turned off, the list does not scroll by itself and the outer
            // scroll view moves the whole screen instead.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
        }

        // Benefits are read once from the view model when the screen is set up; they are not
        // observed, so later changes are not shown.
        adapter.submitList(subscriptionViewModel.getBenefits())
    }

    private fun initObservers() {
        // Passes
        observe(
            subscriptionViewModel.passInfo,
            Observer<PassInfo> {
                // The discount flag is set before the passes are submitted, so the list layout
                // already has it when the items change.
                binding.layoutPassList.setHasSpecialDiscount(it.hasSpecialDiscount)
                applyPasses(it.passes)
            }
        )

        // Special discount
        observe(
            passSpecialDiscountViewModel.getSpecialDiscount(),
            Observer<PassSpecialDiscount> {
                // Only the verification flag from the special discount is used here; the discount
                // object itself is read on click in initPassLayout.
                binding.layoutPassList.setIsVerified(it.isVerified)
            }
        )

        observe(
            subscriptionViewModel.errors,
            Observer<ApiError> {
                handleApiError(it)
            }
        )
    }

    private fun initPassLayout() {
        // If no special discount has loaded yet, the LiveData value is null and return@onClick
        // makes the tap do nothing.
        binding.layoutPassList.specialDiscounts.onClick {
            startActivity(
                PassSpecialDiscountActivity.createIntent(
                    this@SubscriptionActivity,
                    passSpecialDiscountViewModel.getSpecialDiscount().value ?: return@onClick
                )
            )
        }

        binding.layoutPassList.rvPasses.apply {
            // The first access here creates passAdapter and its click listener.
            adapter = passAdapter
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically() = false
            }
        }
    }

    private fun initRideFare() {
        binding.layoutPassFare.run {
            setRideFare(subscriptionViewModel.getRideFare())
            txLearnMore.onClick {
                AnalyticsTracker2.trackEvent("Payment RatesPasses TemporaryHoldLearnMore Clicked")
                startActivity(
                    WebViewActivity.buildIntent(
                        this@SubscriptionActivity,
                        getString(R.string.label_faq),
                        "https://support.mobility-app.example/hc/en-us/articles/11250130219033-What-is-a-Temporary-Hold-",
                        "Payment TemporaryHoldFAQ Viewed"
                    )
                )
            }
        }
    }

    override fun getAnalyticsEventName(): String = "Payment RatesPasses Viewed"

    override fun getViewModels(): List<NeuronViewModel> = listOf(
        subscriptionViewModel,
        subscriptionViewModel
    )

    override fun onLinkAction() {
        openLearnMore()
    }

    private fun initTermsOfService() {
        binding.txTermsOfService.run {
            setClickableText(
                R.string.label_terms_of_service,
                listOf(
                    R.string.terms_of_service
                ),
                true,
                R.color.cyan_21
            ) {
                // The clickable span and the whole text view both open the same terms screen.
                openTermsOfServiceScreen()
            }
            onClick {
                openTermsOfServiceScreen()
            }
        }
    }

    private fun openLearnMore() {
        LeanplumMgr.getInstance().trackEvent("click_subscription_learn_more")
        AnalyticsTracker2.trackEvent("Payment RatesPasses LearnMore Clicked")
        val url = "https://support.mobility-app.example/hc/categories/360002682013"
        startActivity(
            WebViewActivity.buildIntent(
                this,
                "",
                url,
                "subscription_learn_more_screen"
            )
        )
    }

    private fun openTermsOfServiceScreen() {
        startActivity(
            WebViewActivity.buildIntent(
                this,
                getString(R.string.terms_of_service),
                HelpLinkProvider.getTermsOfServiceUrl(),
                "terms_condition_screen"
            )
        )
    }

    /**
     * When the detail screen returns RESULT_OK, passes are refetched and user info reloaded; any
     * other result code, such as a cancel, leaves the screen unchanged.
     */
    private fun handleActivityResult(
        activity: SubscriptionActivity,
        result: ActivityResult
    ) {
        if (result.resultCode == RESULT_OK) {
            activity.refreshPassInfo()
            activity.getUserViewModel().loadUserInfo()
        }
    }

    private fun applyPasses(passes: List<Pass>) {
        passAdapter.submitList(passes)
        // none returns true for an empty list, so with no passes the fare layout is told there is
        // no active pass; one active pass makes it false.
        binding.layoutPassFare.setNoActivePass(passes.none { it.isActivePass })

        // When no city config is present, the fare is shown as taxes inclusive.
        CityConfigMgr.getInstance().city?.let {
            binding.layoutPassFare.setTaxesInclusive(it.taxesInclusive)
        } ?: binding.layoutPassFare.setTaxesInclusive(true)

        // Each update of the pass info scrolls the screen back to the top.
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun refreshPassInfo() {
        subscriptionViewModel.fetchPassList()
    }

    /**
     * The listener logs the pass id and title and then opens the detail screen through
     * resultLauncher, passing the pass's active flag, so that an OK result runs
     * handleActivityResult.
     */
    private val passAdapter: PassAdapter by lazy {
        PassAdapter().apply {
            passClickListener = { pass ->
                val isActivePass = pass.isActivePass
                AnalyticsTracker2.trackEvent(
                    "RatePass PassListItem Clicked",
                    listOf(
                        "pass_id" to pass.id,
                        "title" to pass.title
                    )
                )
                resultLauncher.launch(
                    PassDetailActivity.createIntent(
                        this@SubscriptionActivity,
                        pass,
                        isActivePass
                    )
                )
            }
        }
    }
}
