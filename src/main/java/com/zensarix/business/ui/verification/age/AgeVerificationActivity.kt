/*
 * Runs an age check in one fragment container. A boolean state in the view model picks between a
 * declaration screen and a photo verification screen. The launch flag posts the first value of
 * that state after the observers in init are registered. Each verification result either finishes
 * with RESULT_OK, closes without a result, falls back to declaration or offers to pick another
 * image.
 */
package com.zensarix.business.ui.verification.age

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.model.VerifyAgeResult
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.LoadingDotDialog

class AgeVerificationActivity: BaseActivity() {
    companion object{
        /**
         * onlyDob true opens straight on the declaration screen; init reads it back under the same
         * key.
         */
        fun createIntent(context: Context, onlyDob: Boolean = false): Intent =
            Intent(context, AgeVerificationActivity::class.java).apply {
                putExtra("PARAM_ONLY_DOB", onlyDob)
            }
    }

    private val viewModel: AgeVerificationViewModel by viewModels()

    /**
     * Only ABOVE_AGE and DECLARED_AGE set RESULT_OK; other exits finish with no result set.
     */
    private fun finishWithSuccess() {
        setResult(android.app.Activity.RESULT_OK)
        finish()
    }

    private var loadingDialog: LoadingDotDialog? = null
    override fun onShowLoading() {
        // Dismisses any dialog still showing so repeated calls don't stack dialogs.
        onHideLoading()
        loadingDialog =
            LoadingDotDialog.FACTORY.create()?.apply {
                show(supportFragmentManager, "LoadingDotDialog")
            }
    }

    override fun onHideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun getLayoutResId(): Int = R.layout.activity_fragment_container

    override fun init() {
        // Each emission replaces the container's fragment: true gives the declaration screen with
        // the default status bar, false gives photo verification.
        observe(viewModel.boolState){
            val fragment = if(it) {
                initDarkStatusBar()
                AgeDeclarationFragment.newInstance()
            }else{
                initDarkStatusBar(R.color.slate_2_70)
                AgeVerificationFragment.createInstance()
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }

        observe(viewModel.ageResult){ ageResult ->
            when(ageResult){
                VerifyAgeResult.ABOVE_AGE ->{
                    ToastHelper.show("ID verification successful!", "active")
                    finishWithSuccess()
                }
                VerifyAgeResult.UNDER_AGE -> {
                    HomeDialogManager.showInvalidRiderAge(this){
                        finish()
                    }
                }
                VerifyAgeResult.OCR_FAILED -> {
                    // OCR failure drops back to the declaration screen through the boolState
                    // observer above.
                    viewModel.postTrue()
                }
                VerifyAgeResult.DECLARED_AGE -> {
                    finishWithSuccess()
                }
                VerifyAgeResult.INVALID_PHOTO -> {
                    HomeDialogManager.showUnableToVerifyAge(this){
                        if(it){
                            // Retrying works only when the first fragment is an
                            // AgeVerificationFragment; otherwise the choice does nothing.
                            supportFragmentManager.fragments.firstOrNull()?.let { f->
                                (f as? AgeVerificationFragment)?.pickImage()
                            }
                        }else{
                            finish()
                        }
                    }
                }
                else -> {}
            }
        }
        // Picks the first screen through the same observer that later OCR failures use.
        val onlyDob = intent.getBooleanExtra("PARAM_ONLY_DOB", false)
        if(onlyDob){
            viewModel.postTrue()
        }else{
            viewModel.postFalse()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()
        initDarkStatusBar(R.color.slate_2_70)
    }
}
