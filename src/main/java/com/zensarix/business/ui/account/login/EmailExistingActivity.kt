/*
 * Handles signup when the entered email is already registered through a social provider. It reads
 * the provider and the email from intent extras written by createIntent and bolds the email inside
 * a message. It shows only the button for that provider, whose click logs an analytics event and
 * starts the inherited social login. An underlined link logs its own event and closes the screen.
 */
package com.zensarix.business.ui.account.login

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setDebounceClickListener
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityEmailExistingBinding

class EmailExistingActivity : SocialLoginActivity() {
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    override fun getLayoutId(): Int = R.layout.activity_email_existing
    /**
     * Binds to the view tree already inflated under R.id.root, so it must not be touched before
     * the layout from getLayoutId is in place.
     */
    private val binding by lazy {
        ActivityEmailExistingBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@EmailExistingActivity
        }
    }

    override fun getScreenName(): String = "Signup EmailAlreadyExists Viewed"

    override fun init() {
        super.init()

        // If either extra is missing, init stops after super.init(), so the message, buttons and
        // link keep their layout defaults and get no click handlers.
        val media = intent?.getStringExtra("PARAM_MEDIA") ?: return
        val email = intent?.getStringExtra("PARAM_EMAIL") ?: return

        val txt = getString(R.string.email_already_exists_message, email)
        // Locates the first occurrence of the email in the formatted text. For example, an email
        // of 12 characters starting at index 10 gives a bold span from 10 to 22, end exclusive.
        val start = txt.indexOf(email)
        val end = start + email.length

        binding.textMessage.text =
            SpannableStringBuilder(txt).apply {
                setSpan(
                    FontManager.getTypeface(applicationContext, FontFamilyType.BOLD),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        binding.buttonGoogle.apply {
            // Case-sensitive match on the extra. Any value other than "GOOGLE" hides this button,
            // and an unknown provider hides both buttons.
            isVisible = "GOOGLE" == media

            setDebounceClickListener {
                AnalyticsTracker2.track(
                    "Signup EmailAlreadyExists Continue Clicked",
                    listOf("type" to "google")
                )

                loginWithGoogle()
            }
        }
        binding.buttonFacebook.apply {
            isVisible = "FACEBOOK" == media

            setDebounceClickListener {
                AnalyticsTracker2.track(
                    "Signup EmailAlreadyExists Continue Clicked",
                    listOf("type" to "facebook")
                )

                loginWithFacebook()
            }
        }
        binding.textNotMyAccount.apply {
            text = SpannableStringBuilder().apply {
                // The whole label gets the underline. INCLUSIVE_EXCLUSIVE only affects text later
                // inserted at the span's edges.
                append(
                    getString(R.string.label_not_my_account),
                    UnderlineSpan(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            setDebounceClickListener {
                AnalyticsTracker2.track(
                    "Signup EmailAlreadyExists NotMyAccount Clicked",
                    listOf("email" to email)
                )
                finish()
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in init, or the screen returns early with no
         * content set.
         */
        fun createIntent(context: Context, email: String, media: String): Intent {
            return Intent(context, EmailExistingActivity::class.java).apply {
                putExtra("PARAM_MEDIA", media)
                putExtra("PARAM_EMAIL", email)
            }
        }
    }
}
