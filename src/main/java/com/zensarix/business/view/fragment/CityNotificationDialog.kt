/*
 * Shows a centred, non-cancellable popup for a CityNotification passed in through the fragment
 * arguments. It records a view event, then fills the cover image, title and body from the
 * notification content. It also shows a confirm button and a cancel button, each only when its
 * label is present. Tapping either button dismisses the dialog, records a click event and opens
 * that button's URL as a deep link. Callers build the dialog with the Factory and can set
 * dismissCallback to hear about any dismissal.
 */
package com.zensarix.business.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.loadImage
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.extension.startActivitySafely
import com.zensarix.business.model.CityNotification
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.UrlParamsHelper
import com.zensarix.business.util.buildDeepLinkIntent
import com.zensarix.business.util.parseDeepLink
import databinding.DialogCityNotificationBinding

class CityNotificationDialog : BaseCenterDialog() {
    override fun getLayoutResId() = R.layout.dialog_city_notification

    /**
     * Bound lazily from requireView(), so it must not be touched before the fragment's view
     * exists; the first access after that binds and caches it.
     */
    private val binding: DialogCityNotificationBinding by lazy {
        return@lazy DialogCityNotificationBinding.bind(requireView())
                .apply {
                    lifecycleOwner = viewLifecycleOwner
                }
    }
    /**
     * Run from onDismiss, so it fires once per dismissal whether a button or other code closed the
     * dialog.
     */
    var dismissCallback: (() -> Unit)? = null
    override fun initView(savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        // The typed getParcelable overload is only available on newer platform versions
        val notification: CityNotification = (if (DeviceInfo.isAtLeastTiramisu()) {
            if (arguments.containsKey(PARAM_CITY_NOTIFICATION)) {
                arguments.getParcelable(PARAM_CITY_NOTIFICATION, CityNotification::class.java)
            } else {
                null
            }
        } else {
            if (arguments.containsKey(PARAM_CITY_NOTIFICATION)) {
                // The safe cast turns a parcelable of another type into null, which then takes the
                // same early-return path as a missing key.
                arguments.getParcelable<Parcelable>(PARAM_CITY_NOTIFICATION) as? CityNotification
            } else {
                null
            }
        }) ?: return
        // Reached only when a CityNotification was found; otherwise initView returned early, so no
        // event is tracked and the views keep their layout defaults.
        AnalyticsTracker2.track("ScanToRide CityNotification Viewed", listOf(
                "notification_id" to notification.id,
                "notification_name" to notification.name
        ))
        // Back presses and outside taps cannot close the dialog, so it closes through the buttons;
        // if both labels are null or empty, neither button is shown.
        isCancelable = false
        binding.cover.loadImage(notification.content?.image)
        binding.title.text = notification.content?.title
        binding.body.text = notification.content?.body
        binding.confirmButton.apply {
            // A null or empty label hides the button with GONE, so it takes no space; a label such
            // as "OK" shows it with that text.
            visibility = if (notification.content?.confirmLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = notification.content?.confirmLabel
            setDebouncedClickListener {
                // Dismissal comes before tracking and navigation, so dismissCallback (via
                // onDismiss) runs before the deep link is opened.
                dismiss()
                AnalyticsTracker2.track("ScanToRide CityNotification ConfirmButton Clicked", listOf(
                        "notification_id" to notification.id,
                        "notification_name" to notification.name,
                        "url" to notification.content?.confirmUrl,
                        "label" to notification.content?.confirmLabel
                ))
                openDeepLink(notification.content?.confirmUrl)
            }
        }
        binding.cancelButton.apply {
            visibility = if (notification.content?.cancelLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = notification.content?.cancelLabel
            setDebouncedClickListener {
                dismiss()
                AnalyticsTracker2.track("ScanToRide CityNotification CancelButton Clicked", listOf(
                        "notification_id" to notification.id,
                        "notification_name" to notification.name,
                        "url" to notification.content?.cancelUrl,
                        "label" to notification.content?.cancelLabel
                ))
                openDeepLink(notification.content?.cancelUrl)
            }
        }

    }

    /**
     * Every dismissal path passes through here, so dismissCallback sees button clicks and
     * dismissals started by other code alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * Does nothing for a null or empty URL or one that parseDeepLink cannot map; otherwise the
     * parsed link builds an intent that also carries the parameters extracted from the full URL.
     */
    private fun openDeepLink(url: String?) {
        if(url.isNullOrEmpty()) {
            return
        }
        url.parseDeepLink()?.let {
            it.buildDeepLinkIntent(requireContext(), UrlParamsHelper.extractParams(url)).run {
                startActivitySafely(this, requireContext())
            }
        }
    }
    companion object Factory {
        private const val PARAM_CITY_NOTIFICATION = "PARAM_CITY_NOTIFICATION"

        /**
         * Stores the notification under the same key that initView reads, so creating the dialog
         * any other way leaves it without content.
         */
        fun create(cityNotification: CityNotification): CityNotificationDialog {
            val fragment = CityNotificationDialog()
            fragment.arguments = bundleOf(PARAM_CITY_NOTIFICATION to cityNotification)
            return fragment
        }

        fun newInstance(cityNotification: CityNotification) = create(cityNotification)
    }
}
