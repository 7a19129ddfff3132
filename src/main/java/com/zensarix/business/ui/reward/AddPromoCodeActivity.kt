/*
 * Screen where the user enters a promo code and redeems it through RewardsViewModel. init() sets
 * up the toolbar, the upper-casing input and the apply button, then subscribes to the view model's
 * redeem and error results. A successful redemption clears the pending coupon and refreshes the
 * user. It then either finishes with RESULT_OK or shows a non-cancelable dialog whose second
 * button opens the coupon link as a deep link or a web page. Business errors appear inline under
 * the input until the next edit hides them.
 */
package com.zensarix.business.ui.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onSingleClick
import com.zensarix.business.model.RedeemCouponResponse
import com.zensarix.business.model.onBizError
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.util.buildDeepLinkIntent
import com.zensarix.business.util.isDeepLink
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.fragment.AlertDialogFactory
import databinding.AddPromoCodeBinding

class AddPromoCodeActivity : NeuronViewModelBaseActivity() {
    override fun getLayoutResId() = R.layout.activity_add_promo_code
    /**
     * Bound lazily from the root view, so the first access must come after the layout is inflated,
     * from init() or later; setting lifecycleOwner lets data-bound expressions follow this
     * activity's lifecycle.
     */
    private val binding: AddPromoCodeBinding by lazy {
        AddPromoCodeBinding.bind(findViewById(R.id.add_promo_code_root)).also {
            it.lifecycleOwner = this
        }
    }

    private val rewardsViewModel: RewardsViewModel by viewModels()

    private fun initObserve() {
        observe(rewardsViewModel.redeemRecordLiveData) { response ->
            redeemCouponSucceed(
                response
            )
        }
        // Only business errors are shown; a null or empty detailed message falls back to the
        // generic wrong-code string.
        observe(rewardsViewModel.errors) { apiError ->
            apiError.onBizError { error ->
                val message = (error.detailed ?: "").ifEmpty {
                    getString(R.string.msg_code_not_right)
                }
                binding.error.visibility = View.VISIBLE
                binding.error.setText(message)
            }
        }
    }

    private fun redeemCouponSucceed(response: RedeemCouponResponse?) {
        // Runs before either branch below, so the pending coupon is cleared and the user refreshed
        // whether or not the details dialog appears.
        SharedPreferenceMgr.instance.setBeInvitedReferCode(null)
        getUserViewModel().loadUserInfo()
        binding.code.setText("")
        // The details dialog is only shown when title, body and link are all present
        if (response?.title.isNullOrEmpty() || response?.body.isNullOrEmpty() || response?.url.isNullOrEmpty()) {
            ToastHelper.instance.show(R.string.msg_coupon_redeemed, "active")
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        AlertDialogFactory.Builder(this).apply {
            // The early return above guarantees that response, title and url are non-null here.
            setTitle(response!!.title!!)
            setMessage(response.body)
            setPositiveButton(getString(R.string.label_got_it)) {
                setResult(Activity.RESULT_OK)
                finish()
            }
            setNegativeButton(getString(R.string.label_view_details)) {
                // Deep links go through parse, then buildIntent; if either returns null, nothing
                // is launched.
                if (response.url.isDeepLink()) {
                    response.url.parseDeepLink()?.let {
                        val source = UrlParamsHelper.extractParams(response.url)
                        it.buildDeepLinkIntent(this@AddPromoCodeActivity, source)?.run {
                            launchIntent(this@AddPromoCodeActivity)
                        }
                    }
                } else {
                    // Any other URL is opened in the in-app web view.
                    startActivity(
                        WebViewActivity.buildIntent(
                            this@AddPromoCodeActivity, "null", response.url!!
                        )
                    )
                }
            }
            // The user must pick a button; only "got it" sets RESULT_OK and finishes, while "view
            // details" leaves this screen open.
            setCancelable(false)
        }.create().show()
    }

    /**
     * Returns the view models this screen uses, for the base activity.
     */
    override val viewModels: List<RewardsViewModel> get() {
        return listOf(rewardsViewModel)
    }

    override fun getAnalyticsName(): String = "Reward Add Promo Code Viewed"

    override fun init() {
        initLightStatusBar(R.color.bg_page)
        binding.container.setBackgroundResource(R.color.bg_page)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.isTitleCentered = true
        title = getString(R.string.title_add_promo_code)
        setSupportActionBar(binding.toolbar)
        binding.applyButton.onSingleClick {
            Analytics.track("Reward Add Promo Code Apply Clicked")
            // The trimmed text is sent; upper-casing has already been applied by the input filter.
            binding.code.text?.toString()?.trim()?.let { rewardsViewModel.redeemPromoCode(it) }
        }

        binding.code.requestFocus()
        // Appends AllCaps to the filters already present, so existing ones such as a length limit
        // still apply.
        binding.code.setFilters(binding.code.filters + InputFilter.AllCaps())
        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The button stays disabled while the field is empty, and any edit hides the
                // previous error.
                binding.applyButton.isEnabled = !editable.isNullOrEmpty()
                binding.error.visibility = View.GONE
            }
        })

        // Observers are registered after the views are configured, so results can update the error
        // view and the input.
        initObserve()
    }

    companion object {
        /**
         * Builds a plain intent with no extras.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, AddPromoCodeActivity::class.java)
            return intent
        }
    }

}
