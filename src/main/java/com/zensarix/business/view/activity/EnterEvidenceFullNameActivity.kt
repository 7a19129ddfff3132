/*
 * Collects a full name and passes it to the upload screen. Emoji are filtered out of the input
 * field, and a text watcher enables the start button only while the field holds text. A debounced
 * tap then logs an analytics event and opens UploadEvidenceActivity with the trimmed name. Back
 * presses and tip taps are logged before the screen closes or the explanatory dialog opens.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.addCallback
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setDebouncedClick
import com.zensarix.business.extension.trimmedText
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.uikit.EmojiInputFilter
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.EnterEvidenceFullNameBinding

class EnterEvidenceFullNameActivity : NeuronViewModelBaseActivity() {

    override fun getScreenName(): String = "Profile ConcessionFullName Viewed"

    override fun getLayoutId(): Int = R.layout.activity_enter_evidence_full_name
    override val viewModels: List<NeuronViewModel>
        get() = emptyList()

    /**
     * Bound lazily on first use from the view with id root, so it must not be read before the
     * layout from getLayoutId is in place; lifecycleOwner lets bound expressions follow this
     * activity's lifecycle.
     */
    private val binding by lazy {
        EnterEvidenceFullNameBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@EnterEvidenceFullNameActivity
        }
    }

    override fun initBackPressedCallback() {
        // 设置返回事件
        onBackPressedDispatcher.addCallback {
            // Registering this callback takes over the default back handling, so the screen closes
            // only through the explicit finish below.
            AnalyticsTracker2.trackEvent("Profile ConcessionFullName Back Clicked")
            finish()
        }
    }

    override fun init() {

        binding.editor.filters = arrayOf(EmojiInputFilter())
        binding.editor.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The check uses the raw text, so a name made only of spaces enables the
                    // button while the trimmed value sent on is empty.
                    binding.start.isEnabled = !s.isNullOrEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )

        binding.start.setDebouncedClick {
            AnalyticsTracker2.trackEvent("Profile ConcessionFullName GetStarted Clicked")
            startActivity(UploadEvidenceActivity.createIntent(this@EnterEvidenceFullNameActivity, binding.editor.trimmedText()))
        }
    }

    fun onTipClicked() {
        AnalyticsTracker2.trackEvent("Profile ConcessionFullName Tip Clicked")
        HomeDialogManager.showWhyNameDialog(this)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, EnterEvidenceFullNameActivity::class.java)
        }
    }
}
