/*
 * Shows a non-cancelable feedback dialog for a short trip. On open it shows a loading dialog and
 * asks the activity-scoped TripRatingViewModel for the rating config. It then renders each
 * improvement item as a checkable tag. Picking a tag reveals the comment box. Submit sends that
 * tag, the comment and the trip id through the view model, or just dismisses when nothing is
 * picked. The success, config and error observers each hide the loading dialog, so every
 * showLoading is closed by whichever result arrives.
 */
package com.zensarix.business.ui.trip.rating

import com.zensarix.business.extension.setEnable
import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnDebouncedClickListener
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.model.TripRatingConfig
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.fragment.LoadingDotDialog
import databinding.ShortTripFeedbackBinding
import databinding.TripTagItemBinding

class ShortTripFeedbackDialog : BaseCenterDialog() {
    override fun getLayoutResId() = R.layout.dialog_short_trip_feedback
    /**
     * The binding is built from requireView() on first use, so it may only be read once the
     * dialog's view exists.
     */
    private val lBinding by lazy {
        ShortTripFeedbackBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }
    private val viewModel by activityViewModels<TripRatingViewModel>()

    private var loadingDialog: LoadingDotDialog? = null
    /**
     * Null means no tag has been picked yet. The value survives renderTags, so a re-render checks
     * the same position again.
     */
    private var selectedIndex: Int? = null
    private var selectedItem: ConfigItem? = null
    /**
     * This is assigned only in renderTags. selectTag indexes into it, which works because only
     * clicks on rendered tags call selectTag.
     */
    private lateinit var tagBindings: List<TripTagItemBinding>

    companion object {
        fun newInstance(tripId: Long) = ShortTripFeedbackDialog().apply {
            arguments = bundleOf("PARAM_TRIP_ID" to tripId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCancelable(false)
        initObservers()

        lBinding.close.setOnDebouncedClickListener { dismiss() }

        lBinding.submit.setOnDebouncedClickListener { submitFeedback() }

        // A comment past its limit turns submit off, and it turns back on once the text fits
        // again.
        lBinding.comment.setOverflowedListener(fun(isOverflowed: Boolean) {
            lBinding.submit.setEnable(!isOverflowed)
        })

        lBinding.comment.setFocusChangeListener { scrollToBottom() }

        showLoading()
        viewModel.fetchTripRatingConfig(true)
        AnalyticsTracker2.trackEvent("ShortTrip Feedback Viewed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet is forced open and made non-hideable only when the dialog really is a
        // BottomSheetDialog. Any other dialog type leaves this as null and skips it.
        val dialog = dialog as? BottomSheetDialog
        val bottomSheet = dialog?.behavior
        bottomSheet?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
        }
    }

    private fun selectTag(item: ConfigItem, index: Int) {
        // Clicking the tag that is already checked does nothing, so a choice can be changed but
        // never cleared.
        if (selectedIndex == index) return

        selectedIndex?.let {
            tagBindings[it].root.apply {
                isChecked = false
            }
        } ?: run {
            // First selection: reveal the comment box and keep the view scrolled down
            lBinding.submit.text = getString(R.string.label_submit)
            lBinding.comment.visibility = View.VISIBLE
            // This listener is added once, on the first pick, and is never removed. Every later
            // layout pass, such as typing into the comment, scrolls to the bottom again.
            lBinding.scrollView.viewTreeObserver?.addOnGlobalLayoutListener { scrollToBottom() }
        }

        selectedIndex = index
        selectedItem = item
        tagBindings[index].root.apply {
            isChecked = true
        }
    }

    private fun renderTags(config: TripRatingConfig) {
        lBinding.tagContainer.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        val items = config.improvements.orEmpty()

        // Each tag view carries its (index, item) pair. The click handler reads the pair back from
        // the view and ignores any click whose tag does not match that shape.
        tagBindings = items.mapIndexed { index, item ->
            TripTagItemBinding.inflate(inflater, lBinding.tagContainer, false).apply {
                root.apply {
                    text = item.value
                    isChecked = selectedIndex == index
                    tag = Pair(index, item)
                    setOnDebouncedClickListener { view ->
                        val pair = view?.tag as? Pair<*, *> ?: return@setOnDebouncedClickListener
                        val idx = pair.first as? Int ?: return@setOnDebouncedClickListener
                        val clickedItem = pair.second as? ConfigItem ?: return@setOnDebouncedClickListener
                        selectTag(clickedItem, idx)
                    }
                }
                lBinding.tagContainer.addView(root)
            }
        }
        scrollToBottom()
    }

    private fun initObservers() {
        observe(viewModel.submitSuccess) {
            hideLoading()
            dismiss()
            ToastHelper.show(R.string.label_feedback_received, "active")
        }

        observe(viewModel.tripRatingConfig) { config ->
            hideLoading()
            renderTags(config)
        }
        observe(viewModel.errors) { apiError ->
            hideLoading()
            (requireActivity() as? BaseActivity)?.handleApiError(apiError)
        }
    }

    private fun scrollToBottom() {
        // The 100 ms delay lets pending layout finish before scrolling, so the scroll reaches the
        // real bottom.
        lBinding.scrollView.postDelayed({
            lBinding.scrollView.fullScroll(View.FOCUS_DOWN)
        }, 100)
    }

    private fun showLoading(message: String? = null) {
        loadingDialog = LoadingDotDialog.FACTORY.create(
            message = message
        )
        loadingDialog?.show(childFragmentManager, "LoadingDotDialog")
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
        // Clearing the reference means a second hideLoading call does nothing.
        loadingDialog = null
    }

    private fun submitFeedback() {
        KeyboardUtil.hideKeyboard(lBinding.root)
        selectedItem?.let {
            AnalyticsTracker2.trackEvent("ShortTrip Feedback Submit Clicked")
            showLoading(getString(R.string.label_submitting_feedback))
            // Only the single selected item is sent, and purpose is left null. If the arguments
            // are missing, tripId is null.
            viewModel.submit(
                purpose = null,
                improvements = setOf(it),
                comment = lBinding.comment.text,
                tripId = arguments?.getLong("PARAM_TRIP_ID")
            )
        } ?: run {
            // With no tag chosen, submit acts as a "fine" action: it logs the event and closes the
            // dialog without sending any request.
            AnalyticsTracker2.trackEvent("ShortTrip Feedback Fine Clicked")
            dismiss()
        }
    }
}
