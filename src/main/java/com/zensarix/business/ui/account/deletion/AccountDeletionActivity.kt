/*
 * Presents a screen where a signed-in user picks a reason for deleting their account, may add a
 * comment, confirms, and is then signed out. init sets up the back and help buttons, the comment
 * field, the reason list and the submit button. The reasons come from
 * AccountDeletionViewModel.quizzes after fetchQuizzes and are inflated as radio items whose tags
 * hold reason keys. The checked key is kept in selectedReason and, together with the comment
 * state, decides whether submit is enabled. A deletion result clears sign-in and local state, then
 * opens the unregistered home screen.
 */
package com.zensarix.business.ui.account.deletion

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.hhyu.neuron.R
import com.zensarix.business.App
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.event.UserLogoutEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onSingleClick
import com.zensarix.business.model.ConfigItem
import com.zensarix.business.ui.account.login.UnregisteredHomeActivity
import com.zensarix.business.util.NavigationHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.UserMapDataHelper
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityAccountDeletionBinding
import com.zensarix.business.util.KeyboardChangeDetector
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import databinding.ItemDeletionQuizBinding
import org.greenrobot.eventbus.EventBus

/**
 * Listens for keyboard changes so the comment box can be kept in view.
 */
class AccountDeletionActivity : NeuronViewModelBaseActivity(), KeyboardChangeDetector.Listener {

    companion object Launcher {

        fun createIntent(context: Context): Intent = Intent(context, AccountDeletionActivity::class.java)

    }

    /**
     * Created on first access in initBinding, which registers this activity as its listener;
     * released in onDestroy.
     */
    private val keyboardHelper by lazy { KeyboardChangeDetector(this) }

    private val viewModel by viewModels<AccountDeletionViewModel>()

    /**
     * Binds to the layout's root view, so it can only be read after the content view exists; the
     * lifecycle owner lets bound LiveData update views.
     */
    private val binding: ActivityAccountDeletionBinding by lazy {
        databinding.ActivityAccountDeletionBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }

    /**
     * Key taken from the checked radio item's tag; while null, submit still shows the dialog but
     * confirming does nothing.
     */
    private var selectedReason: String? = null

    override val viewModels: List<NeuronViewModel> get() = listOf(viewModel)

    override fun getLayoutId(): Int = R.layout.activity_account_deletion

    /**
     * The binding is set up first because every later step reads it; initQuizzes registers its
     * observer before calling fetchQuizzes.
     */
    override fun init() {
        initLightStatusBar()

        initBinding()
        initLoadingAndErrors()
        initQuizzes()
        initSubmit()
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardHelper.release()
    }

    /**
     * Scrolls on every change, whether the keyboard opened or closed, since isShowing is not
     * checked.
     */
    override fun onKeyboardChanged(isShowing: Boolean, keyboardHeight: Int) {
        // keep the comment input visible above the keyboard
        binding.scrollView.smoothScrollTo(0, binding.commentInput.top)
    }

    private fun initBinding() {
        binding.back.onSingleClick {
            onBackPressed()
        }
        binding.question.onSingleClick {
            startActivity(
                WebViewActivity.IntentFactory.buildIntent(
                    this,
                    "Account",
                    "https://support.app-help.example/hc/en-us/categories/7249985360281-Account",
                    ""
                )
            )
        }

        keyboardHelper.setListener(this)

        // When no comment is required any text enables submit; when required, empty text disables
        // it.
        binding.commentInput.setTextChangedListener {
            binding.submit.setEnabled(!binding.commentInput.isCommentRequired || !it.isNullOrEmpty())
        }
        binding.commentInput.setOverflowedListener {
            binding.submit.setEnabled(!it)
        }
    }

    private fun initLoadingAndErrors() {
        observe(viewModel.errors) {
            handleApiError(it)
        }
    }

    private fun initQuizzes() {
        binding.quizzes.setOnCheckedChangeListener { group, checkedId ->
            onReasonChecked(group, checkedId)
        }

        observe(viewModel.quizzes) {
            renderQuizzes(it)
        }
        viewModel.fetchQuizzes()
    }

    /**
     * renderQuizzes sets each item's id to its list index, so checkedId doubles as the child
     * position here. The key OTHER makes the comment mandatory; for example OTHER with an empty
     * comment disables submit, while any other key enables it.
     */
    private fun onReasonChecked(group: RadioGroup, checkedId: Int) {
        selectedReason = group.getChildAt(checkedId).tag as? String
        val requireReason = selectedReason == "OTHER"
        binding.commentInput.isCommentRequired = requireReason
        binding.submit.setEnabled(!requireReason || !isCommentInvalid())
    }

    private fun initSubmit() {
        observe(viewModel.accountDeletionResult) {
            logoutAndNavigateHome()
        }

        // Tracks the click with the reason, which may be null, then validates the comment;
        // deleteAccount runs only after the dialog is confirmed and a reason exists.
        binding.submit.onSingleClick {
            AnalyticsTracker2.track("Profile DeleteAccount DeleteAccount Clicked", listOf("reason" to selectedReason))

            if (binding.commentInput.checkInput()) {
                HomeDialogManager.showDeleteAccount(this) {
                    selectedReason?.let {
                        viewModel.deleteAccount(it, binding.commentInput.text)
                    }
                }
            }
        }
    }

    /**
     * Null or empty text, or more than 250 characters, is invalid; 250 characters pass and 251
     * fail.
     */
    private fun isCommentInvalid(): Boolean {
        val text = binding.commentInput.text
        return text.isNullOrEmpty() || text.length > 250
    }

    /**
     * Signs out of Facebook and Google, clears the app user, marks logout in preferences and
     * resets navigation, trip and map helpers. It posts UserLogoutEvent for subscribers, then
     * closes this screen and opens the unregistered home.
     */
    private fun logoutAndNavigateHome() {
        AccessToken.setCurrentAccessToken(null)
        LoginManager.getInstance().logOut()
        App.instance.getGoogleSignInClient()?.signOut()
        App.instance.setUser(null)
        SharedPreferenceMgr.getInstance().setLogout(true)
        NavigationHelper.clear()
        TripHelper.reset()
        UserMapDataHelper.reset()
        EventBus.getDefault().post(UserLogoutEvent())
        AnalyticsTracker2.reset()
        finish()
        startActivity(UnregisteredHomeActivity.createIntent(this))
    }

    private fun renderQuizzes(reasons: List<ConfigItem>) {
        // compose the whole title string
        binding.quizzesTitle.text = SpannableStringBuilder().apply {
            // The red asterisk marks the reason as required.
            append("*", ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.red_46)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(getString(R.string.label_please_tell_us_why_you_are_leaving))
        }

        // Items are appended to the group, so each emission of the list adds more items rather
        // than replacing them.
        LayoutInflater.from(this).apply {
            for ((index, item) in reasons.withIndex()) {
                val quizItemBinding = ItemDeletionQuizBinding.inflate(this, binding.quizzes, false)

                // The index id is how onReasonChecked finds this child, and the tag carries the
                // key later sent to deleteAccount.
                quizItemBinding.root.id = index
                quizItemBinding.root.tag = item.key
                quizItemBinding.setLabel(item.value)

                val params = RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                params.topMargin = resources.getDimension(R.dimen.dp_8).toInt()
                binding.quizzes.addView(quizItemBinding.root, params)
            }
        }

    }

}
