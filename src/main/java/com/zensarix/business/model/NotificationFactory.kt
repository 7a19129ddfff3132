/*
 * Builds three local notifications (add payment, verify email, verify age), each tagged with its
 * fixed negative id from Notification. Titles, content and action labels are resolved through the
 * given ResourceManager on each call, so the text follows the current resources. Every link comes
 * from buildLink. Omitted fields take Notification's defaults: read is false and createdAt is the
 * moment of the call.
 */
package com.zensarix.business.model

import com.hhyu.neuron.R
import com.zensarix.business.model.Notification.Companion.ID_ADD_PAYMENT
import com.zensarix.business.model.Notification.Companion.ID_VERIFY_EMAIL
import com.zensarix.business.model.Notification.Companion.ID_VERIFY_YOUR_AGE
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.util.ResourceManager

object NotificationFactory {

    fun addPayment(resourceManager: ResourceManager) =
        Notification(
            id = ID_ADD_PAYMENT,
            title = resourceManager.getString(R.string.add_payment_title),
            content = resourceManager.getString(R.string.add_payment_content),
            link = buildLink(deepLink = NeuronDeepLink.CARD),
            action = resourceManager.getString(R.string.label_add_now)
        )

    fun verifyEmail(resourceManager: ResourceManager): Notification =
        Notification(
            id = ID_VERIFY_EMAIL,
            title = resourceManager.getString(R.string.verify_your_email_title),
            content = resourceManager.getString(R.string.verify_your_email_content),
            link = buildLink(deepLink = NeuronDeepLink.EMAIL_VERIFICATION),
            action = resourceManager.getString(R.string.label_verify_now)
        )

    fun verifyYourAge(resourceManager: ResourceManager) =
        Notification(
            id = ID_VERIFY_YOUR_AGE,
            title = resourceManager.getString(R.string.verify_your_age_title),
            content = resourceManager.getString(R.string.verify_your_age_contentn),
            link = buildLink(deepLink = NeuronDeepLink.AGE_VERIFICATION),
            action = resourceManager.getString(R.string.label_verify_now)
        )

    private fun buildLink(deepLink: NeuronDeepLink): String =
        "${DeviceInfo.getUrlScheme()}://${deepLink.screen}"
}
