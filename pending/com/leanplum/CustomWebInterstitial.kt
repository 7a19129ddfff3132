/*
 * Registers a custom Leanplum action that shows a web interstitial dialog and adjusts its WebView
 * settings. When the action fires, the first callback queues work until an activity is active.
 * That work builds the dialog with options read from the action context, keeps it in a weak
 * reference and shows it. The dialog's dismiss listener clears that reference and reports the
 * dismissal, while the second callback closes whatever dialog the reference still holds.
 * register() has to run before the action can be triggered.
 */
package com.leanplum

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import com.hhyu.neuron.R
import com.leanplum.callbacks.ActionCallback
import com.leanplum.messagetemplates.controllers.WebInterstitialController
import com.leanplum.messagetemplates.options.WebInterstitialOptions
import com.zensarix.business.util.isLegacyDevice
import java.lang.ref.WeakReference

@SuppressLint("SetJavaScriptEnabled")
class CustomWebInterstitial(activity: Activity, options: WebInterstitialOptions) :
    WebInterstitialController(activity, options) {


    init {
        // This expects the WebView to be the first child of the container view; if it is not a
        // WebView, the safe cast gives null and the settings block is skipped.
        val view = contentView.findViewById<ViewGroup>(R.id.container_view).getChildAt(0) as? WebView
        view?.settings?.apply {
            javaScriptEnabled = true
            setDisplayZoomControls(true)
            domStorageEnabled = true
            if (isLegacyDevice){
                setSafeBrowsingEnabled(false)
            }
        }
    }

    companion object{

        private const val NEURON_WEB_INTERSTITIAL = "Neuron Web Interstitial"
        /**
         * The reference is weak so this static slot never keeps the dialog or its activity alive,
         * and it is null while no dialog is showing.
         */
        internal var webInterstitialReference: WeakReference<WebInterstitialController>? = null

        fun register() {
            Leanplum.defineAction(
                NEURON_WEB_INTERSTITIAL,
                3,
                WebInterstitialOptions.toArgs(),
                object : ActionCallback() {
                    override fun onResponse(context: ActionContext): Boolean {
                        LeanplumActivityHelper.queueActionUponActive {

                            val activity = LeanplumActivityHelper.getCurrentActivity()
                            // A missing or finishing activity cannot host a new dialog, so the
                            // action is dropped without showing anything.
                            if (activity != null && !activity.isFinishing) {
                                run {
                                    val dialog =
                                        CustomWebInterstitial(
                                            activity,
                                            WebInterstitialOptions(context)
                                        )
                                    dialog.setOnDismissListener {
                                        webInterstitialReference = null
                                        context.actionDismissed()
                                    }
                                    // The reference is stored before show() so the second callback
                                    // can reach the dialog as soon as it is visible.
                                    webInterstitialReference = WeakReference(dialog)
                                    dialog.show()
                                }
                            }
                        }
                        // This returns true at once, before the queued block has run.
                        return true
                    }
                }, object : ActionCallback(){
                    override fun onResponse(context: ActionContext?): Boolean {
                        // Nothing happens if no dialog is showing or the referenced dialog has
                        // already been collected.
                        webInterstitialReference?.get()?.dismiss()
                        return true
                    }

                })
        }
    }
}
