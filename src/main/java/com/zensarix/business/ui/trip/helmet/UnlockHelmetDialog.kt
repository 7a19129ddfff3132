/*
 * Offers the helmet unlock in a non-cancelable dialog, with an unlock animation by vehicle type
 * and a subtitle picked from city and country settings. ok reports true to listener and cancel,
 * logged as the rider having their own helmet, reports false, each after dismiss. The view is sent
 * to LeanplumMgr through trackScreen, but the clicks go only to AnalyticsTracker2.
 */
package com.zensarix.business.ui.trip.helmet

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.os.Bundle
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import databinding.UnlockHelmetDialogBinding

class UnlockHelmetDialog : BaseCenterDialog() {
    override fun getLayoutResId() = R.layout.dialog_unlock_helmet

    private val binding by lazy { UnlockHelmetDialogBinding.bind(requireView()).apply {
        lifecycleOwner = viewLifecycleOwner
    } }
    /**
     * true means the rider chose ok and false means cancel; when null, the buttons only log and
     * dismiss.
     */
    var listener: ((Boolean) -> Unit)? = null

    override fun initView(bundle: Bundle?) {
        LeanplumMgr.lazyInstance.trackScreen("ca_unlock_helmet_screen")
        AnalyticsTracker2.trackEvent("Trip UnlockHelmet Viewed")

        isCancelable = false

        // Only an exact "SCOOTER" gets the scooter animation; null or any other type uses the
        // e-bike file.
        val lotFile = when(requireArguments().getString("vehicleType")) {
            "SCOOTER" -> "helmet/unlock_helmet_scooter.lottie"
            else -> "helmet/unlock_helmet_ebike.lottie"
        }
        binding.animation.setAnimation(lotFile)
        binding.animation.playAnimation()

        // The order matters here. A Yow city takes the Yow text even if the later conditions also
        // hold. A Yve city or an Australian country gets the shared text, and everything
        // else gets the generic helmet title.
        val tipRes = when {
            CityConfigMgr.getInstance().isYowCity() -> R.string.label_unlock_helmet_subtitle_yow
            // The Australia flag comes from AppSettings2, not from CityConfigMgr, so a city that
            // fails both city checks can still get this text through the country setting.
            CityConfigMgr.getInstance().isYveCity || AppSettings2.getInstance().isAustralia -> R.string.label_unlock_helmet_subtitle_au_vernon
            else -> R.string.always_wear_a_helmet_title
        }
        // The text is set on every initView, so it follows the city settings in force at that
        // moment.
        binding.subtitle.text = getString(tipRes)

        binding.ok.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("Trip UnlockHelmet UnlockHelmet Clicked")

            dismiss()
            // The order is dismiss first and then the callback, the same as in the other helmet
            // dialogs.
            listener?.invoke(true)
        }
        binding.cancel.setOnSafeClickListener {
            AnalyticsTracker2.trackEvent("Trip UnlockHelmet IHaveMyOwnHelmet Clicked")

            dismiss()
            listener?.invoke(false)
        }
    }

    companion object {
        /**
         * A null vehicleType is stored as is and later picks the e-bike animation.
         */
        fun newInstance(vehicleType: String?): UnlockHelmetDialog {
            val args = Bundle()
            args.putString("vehicleType", vehicleType)
            val fragment = UnlockHelmetDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
