/*
 * Lets the user choose a concession evidence document type and go on to capture it with the
 * camera. observeData asks EvidenceViewModel for the city's supported types, fills the dropdown
 * with their names and sends errors to handleApiError. The dropdown text turns the Next button on
 * or off. Next maps the chosen name back to a stored type, clears pending state and opens
 * CameraHostActivity. The FAQ entry and the add-evidence button both open EnterEvidenceDialog with
 * the user's full name.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.getTextString
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.EvidenceType
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.EnterEvidenceDialog
import com.zensarix.business.viewmodels.EvidenceViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityUploadEvidenceBinding

class UploadEvidenceActivity : NeuronViewModelBaseActivity() {

    private val layoutRes: Int = R.layout.activity_upload_evidence
    private val viewModel: EvidenceViewModel by viewModels()
    /**
     * The last loaded list, kept so Next can turn the selected title back into a type; it stays
     * null until the first result arrives.
     */
    private var evidenceTypes: List<EvidenceType?>? = null

    companion object {
        fun createIntent(context: Context, fullName: String? = null): Intent {
            return Intent(context, UploadEvidenceActivity::class.java).apply {
                putExtra("PARAM_FULL_NAME", fullName)
            }
        }
    }

    private val binding: ActivityUploadEvidenceBinding by lazy {
        ActivityUploadEvidenceBinding.bind(findViewById<View?>(R.id.root)).also {
            it.lifecycleOwner = this
        }
    }

    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    /**
     * Taken from the intent extra, falling back to the saved user's full name, and may still be
     * null; it is read once and reused by both dialogs and the camera screen.
     */
    private val fullName by lazy {
        intent.getStringExtra("PARAM_FULL_NAME") ?: SharedPreferenceMgr.instance.getUser()?.fullName
    }

    fun onFaqClicked() {
        AnalyticsTracker2.trackEvent("Profile ConcessionUpload Faq Clicked")
        EnterEvidenceDialog.newInstance(fullName)
            .show(supportFragmentManager, "EnterEvidenceDialog")
    }

    private fun observeData() {
        observe(viewModel.errors) {
            handleApiError(it)
        }

        // Entries with a null typeName are left out of the titles, so adapter positions do not
        // line up with evidenceTypes, and Next has to match by text instead of by index.
        observe(viewModel.evidenceTypes) { list ->
            evidenceTypes = list
            val titles = list.mapNotNull { it.typeName }
            val adapter = ArrayAdapter(this, R.layout.item_chose_evidence, titles)
            binding.evidenceType.setAdapter(adapter)
        }

        // The load is requested after both observers are registered, so its result and any error
        // reach them.
        viewModel.loadCitySupportEvidenceTypes()
    }

    private fun bindListeners() {
        binding.evidenceType.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This runs on every text change, including ones set by code, so one selection can log
            // more than one event; Next stays enabled for any text that differs from the
            // placeholder, empty text included.
            override fun afterTextChanged(editable: Editable?) {
                AnalyticsTracker2.trackEvent(
                    "Profile ConcessionUpload Doc Clicked",
                    mapOf("concession_doctype" to editable?.toString())
                )
                binding.next.isEnabled = editable?.toString() != getString(R.string.label_select_a_document)
            }
        })

        binding.addEvidenceType.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("Profile ConcessionUpload Altdoc Clicked")
            EnterEvidenceDialog.newInstance(fullName)
                .show(supportFragmentManager, "EnterEvidenceDialog")
        }

        binding.next.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("Profile ConcessionUpload Next Clicked")
            // The first type whose name equals the shown text wins, so with duplicate names the
            // earlier entry is used; if nothing matches, the click only logs the analytics event.
            evidenceTypes?.firstOrNull { it?.typeName == binding.evidenceType.getTextString() }
                ?.let { type ->
                    AppSettings.clearPendingState()
                    startActivity(
                        CameraHostActivity.newIntent(
                            this, false, fullName, type
                        )
                    )
                }
        }
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getScreenName(): String {
        return "Profile ConcessionUpload Viewed"
    }

    override fun init() {
        observeData()
        bindListeners()
    }
}
