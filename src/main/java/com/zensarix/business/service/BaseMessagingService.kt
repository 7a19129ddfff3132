package com.zensarix.business.service

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Base of the app's push handler (Firebase Cloud Messaging).
 */
abstract class BaseMessagingService : FirebaseMessagingService()
