/*
 * Hosts a SurveyFragment in a container under a toolbar and asks the activity-scoped
 * SurveyViewModel to load a survey. The toolbar title and the survey type both come from intent
 * extras set by newIntent.
 */
package com.zensarix.business.ui.survey

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityContainerBinding

class SurveyActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_container
    private val viewModel: SurveyViewModel by viewModels()
    private val binding by lazy {
        ActivityContainerBinding.bind(findViewById(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }

    override fun init() {
        setupWindow()

        setSupportActionBar(binding.toolbar)
        title = intent.getStringExtra(PARAM_TITLE)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_orange)

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty. Otherwise two survey fragments would stack.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) supportFragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                SurveyFragment.newInstance()
            )
        }.commit()

        // Without a survey type extra, init returns here and nothing is loaded. Otherwise the load
        // is requested on every init, including after recreation.
        viewModel.getSurvey(type = intent.getStringExtra(PARAM_SURVEY_TYPE) ?: return)
    }

    companion object IntentFactory {
        private const val PARAM_TITLE = "PARAM_TITLE"
        private const val PARAM_SURVEY_TYPE = "PARAM_SURVEY_TYPE"

        /**
         * The title defaults to an empty string, so the toolbar shows no title unless one is
         * passed.
         */
        fun newIntent(context: Context, title: String = "", surveyType: String): Intent {
            val intent = Intent(context, SurveyActivity::class.java)
            intent.putExtra(PARAM_TITLE, title)
            intent.putExtra(PARAM_SURVEY_TYPE, surveyType)
            return intent
        }
    }
}
