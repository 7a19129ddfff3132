/*
 * Shows the user's current pass (title, status badge, dates, usage progress, price text and
 * auto-renew checkbox) and lets them switch to another pass or change auto-renewal. Data flows one
 * way: the activity-scoped PassViewModel emits on passMonsterLiveData, and the observer passes its
 * activePass to renderPass, which rewrites the views. The error stream from the same view model
 * shows the error. It closes the host activity on an expired pass and otherwise resets the
 * checkbox to the stored autoRenew value. A tap on the checkbox either opens a help page or asks
 * the view model to change the subscription, and the next emission or error redraws the box.
 */
package com.zensarix.business.ui.pass.active

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setClickListener
import com.zensarix.business.model.ActivePass
import com.zensarix.business.model.onBizError
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.ui.pass.PassViewModel
import com.zensarix.business.ui.pass.detail.PassDetailViewModel
import com.zensarix.business.ui.pass.list.PassListFragment
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.FragmentActivePassBinding
import java.util.Locale
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NeuronViewModelBaseFragment::class)
class PassActiveFragment : Hilt_PassActiveFragment() {
    companion object {
        fun newInstance(): PassActiveFragment = PassActiveFragment()
    }

    /**
     * Scoped to the host activity, so its state survives this fragment being replaced by the pass
     * list and recreated on return.
     */
    private val passViewModel: PassViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone.
     */
    private val passDetailViewModel: PassDetailViewModel by viewModels()

    /**
     * Cached binding; null until the binding getter is first read.
     */
    private var boundBinding: FragmentActivePassBinding? = null
    /**
     * Returns the cached binding only if it wraps the current root view. Otherwise it binds the
     * new view and caches that. After returning from the back stack the view is new, and a stale
     * binding would write to detached views. requireView() throws if read when there is no view.
     */
    private val binding: FragmentActivePassBinding
        get() {
            val view = requireView()
            boundBinding?.takeIf { it.root === view }?.let { return it }
            return FragmentActivePassBinding.bind(view).apply {
                // Ties data-binding observation to the view lifecycle rather than the fragment's.
                lifecycleOwner = viewLifecycleOwner
            }.also { boundBinding = it }
        }

    /**
     * Hands both view models to the base fragment.
     */
    override val viewModels: List<NeuronViewModel>
        get() = listOf(passViewModel, passDetailViewModel)

    @LayoutRes
    override val layoutResId: Int = R.layout.fragment_active_pass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the click listener, so the checkbox already reflects any
        // pending value.
        initObservers()

        // Consume every touch on the root view
        view.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        // Logged on every view creation, including the return from the pass list.
        AnalyticsTracker2.trackEvent("Active Pass Page Viewed")
        // A CheckBox flips its own checked state before this listener runs, so isChecked inside
        // the handler is the state the tap produced.
        binding.cbAutoRenew.setOnClickListener {
            onAutoRenewClicked(it)
        }
    }

    private fun initObservers() {
        // Any error shows a message. The USER_PASS_EXPIRED business error also closes the host
        // activity with RESULT_OK. After either case, the checkbox is reset to the last known
        // autoRenew value, or unchecked when there is no pass.
        observe(passViewModel.errors, {
            showError(it)
            it.onBizError("USER_PASS_EXPIRED") {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            val checkAutoRenew = (passViewModel.passMonsterLiveData.value?.activePass?.autoRenew ?: false)
            binding.cbAutoRenew.isChecked = checkAutoRenew
        })

        // The emitted value is ignored and the current value is read instead. Each emission logs
        // the event and re-renders; a null activePass leaves the screen unchanged.
        observe(passViewModel.passMonsterLiveData, {
            LeanplumMgr.getInstance().track("f_pass_subscribe")
            passViewModel.passMonsterLiveData.value?.activePass?.let { renderPass(it) }
        })
    }

    private fun onAutoRenewClicked(it: View?) {
        // Snapshot read once and used both for the decision and for the analytics payload.
        val passMonster = passViewModel.passMonsterLiveData.value
        // A force-renew pass whose box is now ticked opens the help page, and the box stays
        // ticked.
        if (passMonster?.activePass?.pass?.forceRenew == true &&
            binding.cbAutoRenew.isChecked
        ) {
            startActivity(WebViewActivity.buildIntent(baseActivity, "", HelpLinkProvider.autoRenewUrl(), ""))
        } else {
            // Every other tap undoes the tap's flip, then sends that restored state to
            // toggleSubscribe.
            binding.cbAutoRenew.toggle()
            passViewModel.toggleSubscribe(binding.cbAutoRenew.isChecked)
        }

        // auto_renew records the checkbox state after whichever branch ran.
        AnalyticsTracker2.trackEvent("RatePass Detail Subscribe AutoRenewButton Clicked", mapOf(
            "pass_id" to passMonster?.activePass?.pass?.id,
            "my_pass_id" to passMonster?.activePass?.id,
            "title" to passMonster?.activePass?.pass?.title,
            "auto_renew" to binding.cbAutoRenew.isChecked
        ))
    }

    private fun renderPass(activePass: ActivePass) {
        binding.changePass.setClickListener { navigateToPassList() }
        binding.tvPassTitle.text = activePass.pass?.title

        // The badge height is 0 until layout has run, so the background waits for the first global
        // layout. That gives the pill shape: a badge 24px tall gets radius 12. The listener
        // removes itself, so each renderPass call styles the badge once.
        binding.tvState.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tvState.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val statusHeight = binding.tvState.height
                val statusBgDrawable = GradientDrawable()
                // Any status other than USING, including null, is shown as scheduled.
                if (activePass.status == "USING") {
                    binding.tvState.text = getString(R.string.label_active).uppercase(Locale.ROOT)
                    statusBgDrawable.setColor(baseActivity.baseContext.getColor(R.color.green_3))
                } else {
                    binding.tvState.text = getString(R.string.label_scheduled).uppercase(Locale.ROOT)
                    statusBgDrawable.setColor(baseActivity.baseContext.getColor(R.color.green_71))
                }
                statusBgDrawable.cornerRadius = statusHeight / 2f
                binding.tvState.background = statusBgDrawable
            }
        })

        // An active pass shows only its expiry. Any other status shows start and expiry on two
        // lines, but only when both dates are present; otherwise the previous text stays.
        if (activePass.status == "USING") {
            activePass.expiredAt?.let {
                binding.tvExpiredDate.text = getString(R.string.label_expires_on) + " " + DateFormatter.format(it)
            }
        } else {
            if (activePass.startedAt != null && activePass.expiredAt != null) {
                binding.tvExpiredDate.text =
                    getString(R.string.label_start_on) + " ${DateFormatter.format(activePass.startedAt)}\n" +
                        "${getString(R.string.label_expires_on)} ${DateFormatter.format(activePass.expiredAt)}"
            }
        }

        // A null or unlisted type matches no branch and leaves these views as they were.
        when(activePass.pass?.type) {
            "FREE_MINUTES" -> {
                // Shows balance over allowance, e.g. "30/60 min", with the bar 30 of 60; a missing
                // value falls back to 0 for the bar.
                binding.tvPurchaseLimitVal.text = "${activePass.balance}/${activePass.pass?.freeMinutes} min"
                binding.pbProgress.max = activePass.pass?.freeMinutes ?: 0
                binding.pbProgress.progress = activePass.balance ?: 0

                // Singular text only when the allowance is exactly 1.
                if (activePass.pass?.freeMinutes == 1) {
                    binding.tvPriceValue.text = "${activePass.pass?.freeMinutes} ${getString(R.string.minute_of_daily_free_riding)}"
                } else {
                    binding.tvPriceValue.text = "${activePass.pass?.freeMinutes} ${getString(R.string.minutes_of_daily_free_riding)}"
                }
            }
            "FLAT_RATE" -> {
                binding.tvFlatRateTitle.visibility = View.VISIBLE
                binding.tvPriceText.visibility = View.VISIBLE
                binding.llOption.visibility = View.GONE
                binding.llPurchaseLimit.visibility = View.GONE
                binding.llFlatRate.visibility = View.VISIBLE
                // A timeSegment of 5 picks the plural text, formatted with the flatRate string and
                // 5; a segment of 1 or less picks the singular.
                binding.tvFlatRate.text = getString(
                    if (activePass.pass!!.timeSegment > 1) {
                        R.string.price_per_minutes_time_block
                    } else {
                        R.string.price_per_minute_time_block
                    },
                    CurrencyFormatter.format(activePass.pass!!.flatRate), activePass.pass!!.timeSegment)
            }
            "MINUTES_BUNDLE" -> {
                binding.tvPurchaseLimitVal.text = "${activePass.balance}/${activePass.pass?.freeMinutes} min"
                binding.pbProgress.max = activePass.pass?.freeMinutes ?: 0
                binding.pbProgress.progress = activePass.balance ?: 0

                if (activePass.pass?.freeMinutes == 1) {
                    binding.tvPriceValue.text = "${activePass.pass?.freeMinutes} ${getString(R.string.minute_of_unlimited_riding)}"
                } else {
                    binding.tvPriceValue.text = "${activePass.pass?.freeMinutes} ${getString(R.string.minutes_of_unlimited_riding)}"
                }

                // A duration of 3 gives use_within_day with "3"; 1 or less uses the fixed one-day
                // text.
                binding.tvPurchaseLimit.text = if (activePass.pass!!.duration > 1) {
                    getString(R.string.use_within_day, "${activePass.pass?.duration}")
                } else {
                    getString(R.string.use_within_1_day)
                }

                binding.enjoyUnlimitedRides.visibility = View.VISIBLE
                // Bundles hide the auto-renew area entirely.
                binding.autoRenewContainer.visibility = View.GONE
            }
        }
        // Runs after the type switch, for any pass whose isFreeMinutes is not true (false or null)
        // and which is not a bundle. It replaces the limit, progress and price text with day-based
        // values. For example, remainDays 3 of duration 7 gives "3/7" with the day label, the bar
        // at 3 of 7, and "<discountOff>%" off text.
        if (activePass.pass?.isFreeMinutes != true) {
            if (activePass.pass?.type != "MINUTES_BUNDLE") {
                val dayText = getString(if (activePass.pass!!.duration > 1) {
                    R.string.label_duration_days
                } else {
                    R.string.label_duration_day
                })
                binding.tvPurchaseLimitVal.text = "${activePass.remainDays}/${activePass.pass?.duration} $dayText"
                binding.pbProgress.max = activePass.pass?.duration ?: 0
                binding.pbProgress.progress = activePass.remainDays ?: 0
                binding.tvPriceValue.text = "${activePass.pass?.discountOff}% ${getString(R.string.off_ride_time)}"
            }
        }

        // The listener is set even when hidden; openUrl ignores a null URL.
        binding.more.visibility = if (activePass.pass?.url != null) View.VISIBLE else View.GONE
        binding.more.setClickListener {
            openUrl(activePass.pass?.url)
        }

        // Default slate_7 background for the false and null cases; only a true autoRenew switches
        // it to chrome_5.
        val autoRenewCheckboxLayoutBg = GradientDrawable()
        autoRenewCheckboxLayoutBg.cornerRadius = 10f
        autoRenewCheckboxLayoutBg.setColor(baseActivity.baseContext.getColor(R.color.slate_7))
        // autoRenew has three states: true, false, or null.
        if (activePass.autoRenew == true) {
            binding.cbAutoRenew.isChecked = true
            autoRenewCheckboxLayoutBg.setColor(baseActivity.baseContext.getColor(R.color.chrome_5))
            // With no expiry date, the checkbox text is not replaced.
            activePass.expiredAt?.let { expiredDate ->
                val txt = getString(R.string.label_auto_renewal) +
                    ": " +
                    DateFormatter.format(expiredDate) +
                    " " +
                    getString(R.string.label_at) +
                    " " +
                    CurrencyFormatter.format(activePass.pass!!.price) +
                    "\n" +
                    getString(R.string.to_cancel_auto_renewal_untick_the_box)

                val unTickInfo = getString(R.string.to_cancel_auto_renewal_untick_the_box)
                // txt ends with this sentence, so indexOf finds it and start..end covers exactly
                // the trailing line.
                val start = txt.indexOf(unTickInfo)
                val end = start + getString(R.string.to_cancel_auto_renewal_untick_the_box).length

                binding.cbAutoRenew.text = SpannableString(txt).apply {
                    // Bold covers the leading heading. AbsoluteSizeSpan(12, true) sets the
                    // trailing hint to 12dp, not 12px.
                    setSpan(
                        FontManager.createTypefaceSpan(baseActivity, FontFamilyType.BOLD), 0,
                        getString(R.string.label_auto_renewal).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(12, true), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else if (activePass.autoRenew == false) {
            binding.cbAutoRenew.isChecked = false

            // Same layout as the renewal text: a bold heading line, then a 12dp hint located by
            // its index.
            val txt = getString(R.string.activate_auto_renewal) +
                    "\n" +
                    getString(R.string.tick_the_box_to_activate_your_pass_auto_renewal)

            val tickInfo = getString(R.string.tick_the_box_to_activate_your_pass_auto_renewal)
            val start = txt.indexOf(tickInfo)
            val end = start + getString(R.string.tick_the_box_to_activate_your_pass_auto_renewal).length

            binding.cbAutoRenew.text = SpannableString(txt).apply {
                setSpan(
                    FontManager.createTypefaceSpan(baseActivity, FontFamilyType.BOLD), 0,
                    getString(R.string.activate_auto_renewal).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(12, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // With an unknown autoRenew, the box is unchecked and disabled, a generic note is
            // shown, and the indicator is revealed.
            binding.cbAutoRenew.isChecked = false
            binding.cbAutoRenew.isEnabled = false
            binding.cbAutoRenew.text = getString(R.string.auto_renew_you_can_cancel_any_time)
            binding.ivAutoRenewIndicator.visibility = View.VISIBLE
        }
        binding.cbAutoRenew.background = autoRenewCheckboxLayoutBg
    }

    private fun openUrl(url: String?) {
        if (null == url) return
        // Opened with the fragment's context, unlike the auto-renew help page.
        startActivity(WebViewActivity.buildIntent(requireContext(), "", url, ""))
    }

    private fun navigateToPassList() {
        AnalyticsTracker2.trackEvent("RatePass ChangePass Clicked")
        // The event source is set before the pass list is created.
        AnalyticsTracker2.setEventSource(PassEventSourceType.CHANGE_PASS.type)
        baseActivity.supportFragmentManager.commit {
            // The same slide pair serves both push and back-stack pop (enter, exit, popEnter,
            // popExit).
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_right,
            )
            replace(R.id.container, PassListFragment.newInstance(), "PassListFragment")
            // On Back, the pass list is popped and this fragment gets a new view, which the
            // binding getter detects and rebinds.
            addToBackStack("PassListFragment")
        }
    }
}
