/*
 * Lets the user rate a trip with stars, pick at most one purpose and any number of improvement
 * options, write a comment and submit it through a view model shared with the host activity. The
 * view model's config drives which option rows are built. Clicks on those rows update the
 * fragment's own selection fields, and the submit button reads them. A successful submit may lead
 * to an app-store rating prompt, and every path after success ends by finishing the activity with
 * RESULT_OK. onViewCreated registers all observers before the config fetch is started, so the
 * first config and any errors are handled.
 */
package com.zensarix.business.ui.trip.rating

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.activityViewModels
import com.zensarix.business.util.KeyboardChangeDetector
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.isNetworkAvailable
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.model.TripRatingConfig
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.FragmentTripRatingBinding
import databinding.ItemTripImprovementBinding
import databinding.ItemTripPurposeBinding

class TripRatingFragment: NeuronViewModelBaseFragment(), KeyboardChangeDetector.Listener {

    companion object {
        fun createInstance(): TripRatingFragment {
            return TripRatingFragment()
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_trip_rating
    /**
     * Built from requireView() on first access, so it may only be touched once the view exists;
     * the data-binding lifecycle owner is the view's lifecycle, not the fragment's.
     */
    private val binding by lazy {
        val binding = FragmentTripRatingBinding.bind(requireView())
        binding.lifecycleOwner = viewLifecycleOwner
        binding
    }

    /**
     * Created on first use in setupKeyboardListener and released in onDestroyView.
     */
    private val keyboardListener by lazy {
        KeyboardChangeDetector(requireActivity())
    }

    /**
     * Scoped to the activity, so the fragment reads the same ratings, trips and config the
     * activity holds.
     */
    private val viewModel by activityViewModels<TripRatingViewModel>()
    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    private var ratingConfig: TripRatingConfig?= null
    /**
     * Kept in step with selectedPurpose by togglePurpose: both are null or both point at the same
     * row.
     */
    private var selectedPurposeIndex:Int? = null
    private var selectedPurpose: ConfigItem? = null
    /**
     * A hash set, so ConfigItem equality decides what counts as the same option.
     */
    private var selectedImprovements = hashSetOf<ConfigItem>()
    /**
     * Starts false while no improvement is selected; each click on the OTHER option flips both
     * this flag and that option's membership, so the two stay paired.
     */
    private var commentRequired = false
    /**
     * Filled by renderPurposes in the same order the rows are added, so a row's tag index is its
     * position here.
     */
    private lateinit var purposeBindings: List<ItemTripPurposeBinding>
    private lateinit var improvementBindings: List<ItemTripImprovementBinding>

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardListener.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, including recreation.
        AnalyticsTracker2.trackEvent(trackEvent = "Trip TripFeedback Viewed", trips = viewModel.trips)

        observeRating()
        observeTripRatingConfig()
        setupKeyboardListener()
        setupSubmitButton()
        observeRated()
        observeErrors()
    }

    override fun onKeyboardChanged(isKeyboardVisible: Boolean, height: Int) {
        // Posting defers the scroll until the layout has changed for the keyboard, then scrolls to
        // the bottom on both show and hide.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }



    private fun observeRating() {
        // Star changes go only to the view model; the emoji follows the view model's
        // currentRating, and initialRating is pushed back into the bar.
        binding.ratingBar.onRatingChangeListener = {
            viewModel.setRating(it)
        }
        observe(viewModel.currentRating) {
            binding.emoji.setImageResource(getEmojiResForRating(it))
        }
        observe(viewModel.initialRating) {
            binding.ratingBar.rating = it
        }
    }

    private fun observeTripRatingConfig() {
        observe(viewModel.tripRatingConfig) {
            ratingConfig = it
            // Missing lists render as empty, leaving only the section titles visible.
            renderPurposes(it.purposes ?: emptyList())
            renderImprovements(it.improvements ?: emptyList())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupKeyboardListener() {
        keyboardListener.setListener(this)
        // An overflowing comment disables submit.
        binding.comment.setOverflowedListener { overflowed ->
            binding.submit.isEnabled = !overflowed
        }
    }

    private fun observeErrors() {
        observe(viewModel.errors) {
            handleApiError(it)
        }
        // Started after the errors and config observers are registered, so a failure reaches
        // handleApiError and a result reaches the renderers.
        viewModel.fetchTripRatingConfig()
    }

    private fun setupSubmitButton() {
        binding.submit.onClick {
            // Tracked before validation, so the event fires even when checkInput rejects the
            // comment.
            trackTripFeedbackSubmit()
            if (binding.comment.checkInput() ) {
                viewModel.submit(selectedPurpose, selectedImprovements, binding.comment.text)
            }
        }
    }

    private fun toggleCommentRequired() {
        // A flip, not a set: two clicks on OTHER leave it false again. Focus and the keyboard are
        // requested only when it becomes true.
        commentRequired = !commentRequired
        binding.comment.isCommentRequired = commentRequired
        if (commentRequired) {
            binding.comment.requestFocus()
            KeyboardUtil.showKeyboard(binding.comment)
        }
    }

    private fun observeRated() {
        // Group tracking runs first, then either the store prompt or an immediate finish.
        observe(viewModel.submitSuccess) {
            trackGroupRatingSubmitted()
            if (shouldShowAppRating()) {
                showAppRatingDialog()
            } else {
                setResultAndFinish()
            }
        }
    }

    private fun showAppRatingDialog() {
        // Both choices finish the activity. Cancel stores the current time, which
        // shouldShowAppRating later checks with isExpired.
        HomeDialogManager.showRateAppDialog(requireActivity(),
            onConfirm = {
                openStoreRating()
                setResultAndFinish()
            },
            onCancel = {
                SharedPreferenceMgr.getInstance().setNotRateAppTimestampNow()
                setResultAndFinish()
            }
        )
    }

    private fun setResultAndFinish() {
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    /**
     * Returns true only when the app has not been rated yet, the stars are above 3, the network is
     * available and the stored decline time has expired. A null rating counts as 0. Example: 4
     * stars, not rated, online, expired gives true; 3 stars gives false.
     */
    private fun shouldShowAppRating(): Boolean {
        val prefs = SharedPreferenceMgr.getInstance()
        if (prefs.isRateAppAlready()) {
            return false
        }
        val stars = viewModel.currentRating.value ?: 0
        if (stars <= 3) {
            return false
        }
        val notRateAppTimestamp = prefs.getNotRateAppTimestamp()
        return requireContext().isNetworkAvailable() && DateFormatter.isExpired(notRateAppTimestamp)
    }


    private fun openStoreRating() {
        val prefs = SharedPreferenceMgr.getInstance()
        // Marked before the launch, so even when no app handles the link the prompt is not shown
        // again.
        prefs.markRateAppAlready()

        val uri = Uri.parse("market://details?id=com.example.app")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK opens the store outside this activity's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: ActivityNotFoundException) {
            // No app can open the store link; the screen still sets its result and finishes.
        }
    }


    private fun renderImprovements(improvements: List<ConfigItem>) {
        binding.improvementsTitle.visibility = View.VISIBLE
        // Clearing first means a repeated config emission replaces the rows instead of appending
        // to them.
        binding.improvements.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())
        improvementBindings = improvements.mapIndexed { index, item ->
            val itemBinding =
                ItemTripImprovementBinding.inflate(inflater, binding.improvements, false)
            itemBinding.label = item.value
            // Selection is restored by item equality from the current set, so rows rebuilt from a
            // new config stay checked for equal items.
            itemBinding.setSelected(selectedImprovements.contains(item))
            // The handler reads the index and item back from the tag instead of the loop
            // variables; a tag of another shape makes the click do nothing.
            itemBinding.root.tag = Pair(index, item)
            itemBinding.root.onClick {
                (it?.tag as? Pair<*, *>)?.let { pair ->
                    val idx = pair.first as? Int ?: return@onClick
                    val cfg = pair.second as? ConfigItem
                    if (cfg == null) return@onClick
                    toggleImprovement(cfg, idx)
                    // Tracked only when the click selected the option, not when it cleared it.
                    if (selectedImprovements.contains(cfg)){
                        trackFeedbackOptionClicked(cfg)
                    }

                }
            }
            binding.improvements.addView(itemBinding.root)
            itemBinding
        }
    }

    private fun renderPurposes(purposes: List<ConfigItem>) {
        binding.purposesTitle.visibility = View.VISIBLE
        binding.purposes.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())
        purposeBindings = purposes.mapIndexed { index, item ->
            val itemBinding = ItemTripPurposeBinding.inflate(inflater, binding.purposes, false)
            itemBinding.label = item.value
            // Purpose selection is restored by position, unlike improvements, which match by item.
            itemBinding.setSelected(index == selectedPurposeIndex)
            itemBinding.root.tag = Pair(index, item)
            itemBinding.root.onClick {
                (it?.tag as? Pair<*, *>)?.let { pair ->
                    val idx = pair.first as? Int ?: return@onClick
                    val cfg = pair.second as? ConfigItem
                    if (cfg == null) return@onClick
                    togglePurpose(cfg, idx)
                    // Tracked only when the click left this purpose selected.
                    if (cfg == selectedPurpose){
                        trackFeedbackOptionClicked(cfg)
                    }
                }
            }
            binding.purposes.addView(itemBinding.root)
            itemBinding
        }
    }

    private fun togglePurpose(item: ConfigItem, index: Int) {
        // Three cases: nothing selected, so select the clicked row; the same row, so clear it;
        // another row, so clear the old one and select the new. Example: row 1 selected, click row
        // 2, and row 1 is unchecked while row 2 becomes selected.
        val currentIndex = selectedPurposeIndex
        if (currentIndex == null) {
            selectedPurposeIndex = index
            selectedPurpose = item
            purposeBindings[index].setSelected(true)
        } else if (currentIndex == index) {
            purposeBindings[currentIndex].setSelected(false)
            selectedPurposeIndex = null
            selectedPurpose = null
        } else {
            purposeBindings[currentIndex].setSelected(false)
            selectedPurposeIndex = index
            selectedPurpose = item
            purposeBindings[index].setSelected(true)
        }
    }


    private fun toggleImprovement(item: ConfigItem, index: Int) {
        // Each click on the "OTHER" option flips whether a comment is required
        if (item.key == "OTHER"){
            toggleCommentRequired()
        }
        // Set membership and the row's selected state are changed together.
        if (selectedImprovements.contains(item)) {
            selectedImprovements.remove(item)
            improvementBindings[index].setSelected(false)
        } else {
            selectedImprovements.add(item)
            improvementBindings[index].setSelected(true)
        }
    }

    @DrawableRes
    private fun getEmojiResForRating(rating: Int): Int = when (rating) {
        1 -> R.drawable.ic_emoji_1
        2 -> R.drawable.ic_emoji_2
        3 -> R.drawable.ic_emoji_3
        4 -> R.drawable.ic_emoji_4
        else -> R.drawable.ic_emoji_5
    }

    private fun trackGroupRatingSubmitted(){
        // Only for groups of more than one trip.
        if (viewModel.trips.size > 1){
            AnalyticsTracker2.trackEvent(
                trackEvent = "Trip GroupTripRating Submit Clicked",
                listOf("number" to viewModel.currentRating.value),
                trips = viewModel.trips
            )
            LeanplumMgr.getInstance().track("click_submit_goodrating_groupride")
        }
    }

    private fun trackFeedbackOptionClicked(cfg: ConfigItem){
        AnalyticsTracker2.trackEvent(
            trackEvent = "Trip TripFeedback FeedbackOption Clicked",
            listOf("button_name" to cfg.key),
            trips = viewModel.trips
        )
    }

    private fun trackTripFeedbackSubmit(){
        // Keys are joined with ", " in the hash set's iteration order; an empty selection is sent
        // as null rather than an empty string.
        val tripImprovement = if (selectedImprovements.isNotEmpty()) selectedImprovements.joinToString(", ") { it.key } else null
        val params = listOf(
            "trip_purpose" to selectedPurpose?.key,
            "trip_improvement" to tripImprovement,
            "stars" to viewModel.currentRating.value,
        )
        AnalyticsTracker2.trackEvent(
            trackEvent = "Trip TripFeedback Submit Clicked",
            params,
            trips =  viewModel.trips
        )
    }
}
