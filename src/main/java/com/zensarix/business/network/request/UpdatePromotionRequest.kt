/*
 * Two required flags for promotions, one for email and one for push notification.
 */
package com.zensarix.business.network.request

class UpdatePromotionRequest(
    val email: Boolean,
    val pushNotification: Boolean
)
