/*
 * Shows a failure dialog that cannot be cancelled, whose retry button stays disabled and shows the
 * remaining time while a countdown runs. The caller must set remainingSeconds and onClose before
 * the view is initialised, because initView reads them when it starts the timer. On each tick the
 * timer writes remainingSeconds back and refreshes the button through updateRetryButton. Every
 * button dismisses the dialog and then calls onClose.
 */
package com.zensarix.business.ui.reactiontest

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import android.os.CountDownTimer
import com.hhyu.neuron.R
import com.zensarix.business.extension.setDebouncedClickListener
import databinding.DialogReactionTestFailBinding

class ReactionTestFailDialog: BaseCenterDialog()  {
    override fun getLayoutResId() = R.layout.dialog_reaction_test_fail
    var onClose: (() -> Unit)? = null
    /**
     * Seconds left before retry is enabled; it is read once when the timer starts and then
     * overwritten in place on each tick.
     */
    var remainingSeconds: Long = 0
    private val binding:DialogReactionTestFailBinding by lazy {
        DialogReactionTestFailBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
    }
    private var countDownTimer: CountDownTimer? = null
    companion object Factory{
        fun create(): ReactionTestFailDialog = ReactionTestFailDialog()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * For example, 75 gives "1min15s" and 45 gives "45s"; the minute part appears only from 60
     * upward.
     */
    private fun formatTime(seconds: Int): String {
        val min = seconds / 60
        val sec = seconds % 60
        return if (seconds >= 60) {
            "${min}min${sec}s"
        } else {
            "${sec}s"
        }
    }
    /**
     * While time remains, the label reads the retry text followed by the formatted time in
     * brackets, for example "(1min5s)"; at zero it switches to the try-again text and the button
     * becomes clickable.
     */
    fun updateRetryButton() {
        if (remainingSeconds > 0) {
            binding.retry.isEnabled = false
            binding.retry.setText("${getString(R.string.label_retry)}(${formatTime(remainingSeconds.toInt())})")
        } else {
            binding.retry.isEnabled = true
            binding.retry.setText(getString(R.string.label_try_again))
        }
    }
    private fun startTimer() {
        // Cancelling first prevents two timers from both updating remainingSeconds.
        cancelTimer()
        updateRetryButton()

        // The timer runs for remainingSeconds times 1000 ms and ticks once per second; when
        // remainingSeconds is 0, the updateRetryButton call just before has already enabled the
        // button.
        countDownTimer = object : CountDownTimer(
            remainingSeconds * 1000L,
            1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // The displayed count is derived from millisUntilFinished, rounded up to whole seconds.
                remainingSeconds = (millisUntilFinished + 999L) / 1000L
                updateRetryButton()
            }

            override fun onFinish() {
                // Setting 0 here makes sure the enabled state appears even if the last tick showed
                // 1s.
                remainingSeconds = 0
                updateRetryButton()
            }
        }.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setCancelable(false)
        binding.close.setDebouncedClickListener {
            dismiss()
            onClose?.invoke()
        }
        binding.retry.setDebouncedClickListener {
            dismiss()
            onClose?.invoke()
        }
        binding.done.setDebouncedClickListener {
            dismiss()
            onClose?.invoke()
        }

        requireDialog().apply {
            setOnDismissListener {
                dismiss()
            }
        }
        startTimer()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here means no tick touches the binding after the fragment is gone.
        cancelTimer()
    }
}
