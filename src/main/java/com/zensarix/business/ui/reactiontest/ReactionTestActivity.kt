/*
 * Runs a timed reaction test over eight image cards: the start button sweeps a highlight across
 * the cards and leaves one marked, and the player must tap it within a threshold passed in the
 * launching intent. The marked card's view tag holds the moment it was lit. A tap or a ten-second
 * timeout turns that tag into an elapsed time, which decides the outcome, spends an attempt and is
 * sent to the view model. The shared status, attempt count and elapsed time feed one status-text
 * method, which runs after each change. A pass finishes with RESULT_OK after a short pause, while
 * running out of attempts shows a cool-down dialog that finishes without setting a result.
 */
package com.zensarix.business.ui.reactiontest

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.network.request.ReactionTestResultRequest
import com.zensarix.business.util.LocationHelper
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ReactionTestBinding

class ReactionTestActivity : NeuronViewModelBaseActivity() {

    override fun getLayoutId(): Int =
        R.layout.activity_reaction_test

    override fun getAnalyticsName(): String {
        return "Reaction Test Viewed"
    }

    /**
     * Bound lazily to the root view, so it must not be read before the layout from getLayoutId is
     * set; making the activity its lifecycle owner lets layout expressions observe LiveData.
     */
    private val binding by lazy { ReactionTestBinding.bind(findViewById(R.id.root)).apply { lifecycleOwner = this@ReactionTestActivity } }
    /**
     * Hands this screen's single view model to the base class property.
     */
    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)
    private val viewModel by viewModels<ReactionTestViewModel>()

    /**
     * Tracked so onHideLoading can dismiss the dialog opened before a submission.
     */
    private var loadingDialog: LoadingDotDialog? = null

    // Card view IDs
    private val cardViews = arrayOf(
        R.id.image1, R.id.image2, R.id.image3, R.id.image4,
        R.id.image5, R.id.image6, R.id.image7, R.id.image8
    )

    // Test state
    private var attemptsLeft = 3
    /**
     * Moves from UN_START to TESTING during the sweep, to STOPPING once a card is lit, then to
     * SUCCESS, FAIL or GAME_OVER; from FAIL the start button runs another round.
     */
    private var status = ReactionTestStatus.UN_START

    // timing fields
    private var reactionThreshold = 0L
    /**
     * Handed to the game-over dialog as its remaining seconds.
     */
    private var coolDownSeconds = 0L
    /**
     * Last measured reaction in milliseconds, reused by the status texts and the submitted
     * request.
     */
    private var elapsedTime = 0L
    /**
     * Holds either the ten-second tap timeout or the 1.5 s success delay; onCardClicked cancels
     * the timeout before showSuccess stores the delay.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onDestroy can stop the current round's sweep.
     */
    private var highlightAnimator: AnimatorSet? = null

    override fun init() {
        startLocationManager()
        observeViewModel()
        setupToolbar()
        binding.startGame.onClick {
            startTest()
        }

        // The extras replace the field defaults, and a missing extra gives 0: with 0 attempts the
        // first miss drops attemptsLeft to -1 and ends the game at once.
        attemptsLeft = intent?.getIntExtra(PARAM_MAX_ATTEMPT_TIMES, 0) ?: 0
        reactionThreshold = intent?.getLongExtra(PARAM_REACTION_THRESHOLD, 0) ?: 0
        coolDownSeconds = intent?.getLongExtra(PARAM_COOL_DOWN_SECONDS, 0) ?: 0
        setupCards()
        showRuleDialog()
    }

    /**
     * Back always goes through the exit confirmation instead of closing the screen directly.
     */
    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            showExitDialog()
        }
    }

    /** Refreshes the rider's location, which the result request then carries. */
    private fun startLocationManager() {
        LocationHelper.getLastKnownLocation(this) { location ->
            location?.let { App.instance.updateLocation(it) }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let {
            setSupportActionBar(it)
        }
    }

    private fun observeViewModel() {
        // Any result only closes the loading dialog opened before submission; errors are passed to
        // handleApiError.
        observe(viewModel.result) {
            onHideLoading()
        }
        observe(viewModel.errors) {
            handleApiError(it)
        }
    }

    /**
     * Sets every card to the default image and routes its tap to onCardClicked, which ignores
     * cards whose tag is null or 0.
     */
    private fun setupCards() {
        cardViews.forEach { id ->
            val cardView = findViewById<ImageView>(id)!!
            cardView.setImageResource(R.drawable.reaction_test_default)

            cardView.onClick {
                onCardClicked(it as ImageView)
            }
        }
        updateStatusViews()
    }

    private fun onCardClicked(cardView: ImageView?) {
        // Only the card lit by the sweep holds a Long timestamp, which the cast below relies on.
        // Example: lit at 10 000 ms and tapped at 10 420 ms gives 420 ms, a pass with a 500 ms
        // threshold.
        if (cardView?.tag == 0 || cardView?.tag == null) {
            // not ready
            return
        }
        // Stops the pending timeout so it cannot score this card a second time.
        cancelTimer()
        // check use time
        attemptsLeft--
        elapsedTime = System.currentTimeMillis() - cardView.tag as Long
        // An elapsed time equal to the threshold still passes.
        if (elapsedTime <= reactionThreshold) {
            status = ReactionTestStatus.SUCCESS
            cardView.setImageResource(R.drawable.reaction_test_success)
            showSuccess(elapsedTime)
        } else {
            AnalyticsTracker2.trackEvent("Reaction Test Failed", mapOf("useTime" to elapsedTime))
            // attemptsLeft is already decremented here, so starting from 3 the third miss (0 left)
            // is game over.
            if (attemptsLeft > 0) {
                status = ReactionTestStatus.FAIL
            } else {
                AnalyticsTracker2.trackEvent("Reaction Test Game Over")
                status = ReactionTestStatus.GAME_OVER
                // Closing this dialog finishes the activity without setting a result.
                val gameOverFragment = ReactionTestFailDialog.create()
                gameOverFragment.remainingSeconds = coolDownSeconds
                gameOverFragment.onClose = { this@ReactionTestActivity.finish() }
                gameOverFragment.show(supportFragmentManager, "ReactionTestFailDialog")
            }
            cardView.setImageResource(R.drawable.reaction_test_wrong)
        }
        // Every outcome is submitted, game over included; the result observer closes this loading
        // dialog.
        onShowLoading()
        // The pass flag repeats the comparison above, so it matches the status chosen there.
        viewModel.submitReactionTest(ReactionTestResultRequest(elapsedTime, elapsedTime <= reactionThreshold))
        // Resetting the tag makes further taps on this card no-ops until the next sweep.
        cardView.tag = 0
        updateStatusViews()
    }

    private fun showSuccess(useTime: Long) {
        AnalyticsTracker2.trackEvent("Reaction Test Succeed", mapOf("useTime" to useTime))
        // A single-tick timer used as a 1.5 s delay, so the success texts stay visible before the
        // activity returns RESULT_OK.
        countDownTimer = object : CountDownTimer(1500L, 1500L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                setResult(RESULT_OK)
                finish()
            }
        }.apply { start() }
    }

    /**
     * Must run after each change to status or attemptsLeft, since the texts and button visibility
     * are read only here.
     */
    private fun updateStatusViews() {
        binding.statusTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        when (status) {
            ReactionTestStatus.UN_START -> {
                binding.statusTitle.text = getString(R.string.you_have_attempts_left, attemptsLeft)
                binding.statusMessage.text = getString(R.string.tap_start_to_begin)
                binding.startGame.visibility = View.VISIBLE
            }
            ReactionTestStatus.TESTING -> {
                binding.statusTitle.text = getString(R.string.you_have_attempts_left, attemptsLeft)
                binding.statusMessage.text = getString(R.string.wait_for_scooter)
                binding.startGame.visibility = View.INVISIBLE
            }
            ReactionTestStatus.STOPPING -> {
                binding.statusTitle.text = getString(R.string.you_have_attempts_left, attemptsLeft)
                binding.statusMessage.text = getString(R.string.tap_the_scooter)
                binding.startGame.visibility = View.INVISIBLE
            }
            ReactionTestStatus.SUCCESS -> {
                binding.statusTitle.text = getString(R.string.well_done_you_passed_the_reaction_test)
                // Shows seconds with three decimals in the default locale, e.g. 420 ms becomes
                // 0.420.
                binding.statusMessage.text = getString(R.string.pass_use_time, "%.3f".format(elapsedTime / 1000f))
                binding.startGame.visibility = View.INVISIBLE
            }
            ReactionTestStatus.FAIL -> {
                binding.statusTitle.text = getString(R.string.you_have_attempts_left, attemptsLeft)
                binding.statusMessage.text = getString(R.string.failed_too_slow, "%.3f".format(elapsedTime / 1000f))
                // FAIL shows the button again so startTest can run a new round.
                binding.startGame.visibility = View.VISIBLE
                binding.startGame.text = getString(R.string.label_try_again)
            }
            ReactionTestStatus.GAME_OVER -> {
                binding.statusTitle.text = getString(R.string.you_have_exhausted_your_attempts)
                binding.statusMessage.text = getString(R.string.failed_too_slow, "%.3f".format(elapsedTime / 1000f))
                binding.startGame.visibility = View.INVISIBLE
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Multiplies the red, green and blue channels by scale and keeps alpha: 1f restores the image,
     * while 1.1 and 1.2 brighten it.
     */
    private fun applyScale(cardView: ImageView, scale: Float) {
        cardView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
            setScale(scale, scale, scale, 1f)
        })
    }

    /**
     * Continue only logs and leaves the test running; Exit finishes without a result.
     */
    private fun showExitDialog() {
        AlertDialogFactory.Builder(this).run {
            setTitle(baseContext.getString(R.string.confirm_test_exit))
            setMessage(baseContext.getString(R.string.the_vehicle_can_only_be_unlocked_after))
            setPositiveButton(baseContext.getString(R.string.label_continue)) {
                AnalyticsTracker2.trackEvent("Reaction Test Continue Clicked")
            }
            setNegativeButton(baseContext.getString(R.string.label_exit)) {
                AnalyticsTracker2.trackEvent("Reaction Test Exit Clicked")
                finish()
            }
            create().show()
        }
    }

    private fun showRuleDialog() {
        val ruleDialog = ReactionTestRuleDialog.create()
        // Dismissing the rules starts nothing; the test still waits for the start button.
        ruleDialog.onNext = {
            // do nothing
        }
        ruleDialog.show(supportFragmentManager, "ReactionTestRuleDialog")
    }

    private fun startTest() {
        AnalyticsTracker2.trackEvent("Reaction Test Start")
        status = ReactionTestStatus.TESTING
        // Resets each card's image, tag and brightness, so a card marked in an earlier round
        // cannot be scored again.
        for (i in cardViews.indices) {
            val cardView = findViewById<ImageView>(cardViews[i])!!
            cardView.setImageResource(R.drawable.reaction_test_default)
            cardView.tag = 0
            applyScale(cardView, 1f)
        }
        // nextInt(24, 32) gives 24 to 31 with eight cards, so the highlight circles the cards at
        // least three times. It stops on card index % 8, e.g. index 27 gives 28 steps ending on
        // image4.
        val index = kotlin.random.Random.nextInt(cardViews.size * 3, cardViews.size * 4)
        val animatorSet = AnimatorSet().also { highlightAnimator = it }
        if (index >= 0) {
            // Step i lights card i % 8 and starts i * 100 ms in, so for index 27 the last step
            // runs from 2.7 s to 2.8 s.
            for (i in 0..index) {
                val cardView = findViewById<ImageView>(cardViews[i % cardViews.size])!!
                // The tiny alpha change only serves as a 100 ms clock; the visible effect comes
                // from the update listener swapping images and filters.
                val animator = ObjectAnimator.ofFloat(cardView, "alpha", 0.99f, 1f).apply {
                    duration = 100L
                    addUpdateListener { animation ->
                        if (animation.animatedFraction < 1) {
                            cardView.setImageResource(R.drawable.reaction_test_border)
                            applyScale(cardView, 1.2f)
                        }
                        if (animation.animatedFraction == 1f) {
                            if (i == index) {
                                cardView.setImageResource(R.drawable.reaction_test_check)
                                // The timestamp is taken as the check image appears, so the
                                // reaction time is measured from this moment.
                                cardView.tag = System.currentTimeMillis()
                                status = ReactionTestStatus.STOPPING
                                applyScale(cardView, 1.1f)
                                startTimeout(cardView)
                                updateStatusViews()
                            } else {
                                cardView.setImageResource(R.drawable.reaction_test_default)
                                applyScale(cardView, 1f)
                            }
                        }
                    }
                    startDelay = (i * 100).toLong()
                }
                // Each call adds one more animator to the set; their own start delays stagger
                // them.
                animatorSet.playTogether(animator)
            }
        }
        animatorSet.start()
        updateStatusViews()
    }

    private fun startTimeout(cardView: ImageView) {
        cancelTimer()
        // If no tap comes within 10 s, the card is scored as if tapped then, with an elapsed time
        // near 10 000 ms.
        countDownTimer = object : CountDownTimer(10000L, 10000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                onCardClicked(cardView)
            }
        }.apply { start() }
    }

    private fun cancelTimer() {
        // Clearing the reference lets later calls and onDestroy skip a timer that is already
        // stopped.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.question_dark_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow uses the same exit confirmation as Back, and the question
            // item reopens the rules.
            android.R.id.home -> {
                showExitDialog()
                true
            }
            R.id.menu_item_question -> {
                showRuleDialog()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running highlight and a pending timer so neither can score or finish after the
        // activity is destroyed.
        highlightAnimator?.cancel()
        highlightAnimator = null
        cancelTimer()
    }

    override fun onShowLoading() {
        // Dismisses any earlier loading dialog first, so only the one tracked here stays open.
        onHideLoading()
        loadingDialog = LoadingDotDialog.Factory.create()
        loadingDialog?.show(supportFragmentManager, "LoadingDotDialog")
    }

    override fun onHideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    companion object {
        private const val PARAM_REACTION_THRESHOLD = "PARAM_REACTION_THRESHOLD"
        private const val PARAM_MAX_ATTEMPT_TIMES = "PARAM_MAX_ATTEMPT_TIMES"
        private const val PARAM_COOL_DOWN_SECONDS = "PARAM_COOL_DOWN_SECONDS"

        /**
         * The extra keys are private, so this builder is the only shown way to set the threshold
         * in milliseconds, the attempt count and the cool-down in seconds that init reads.
         */
        fun newIntent(
            context: Context,
            reactionThreshold: Long?,
            maxAttemptTimes: Int?,
            coolDownSeconds: Long?,
        ): Intent {
            return Intent(context, ReactionTestActivity::class.java).apply {
                putExtra(PARAM_REACTION_THRESHOLD, reactionThreshold)
                putExtra(PARAM_MAX_ATTEMPT_TIMES, maxAttemptTimes)
                putExtra(PARAM_COOL_DOWN_SECONDS, coolDownSeconds)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }
}
