package com.zensarix.business.service

import androidx.lifecycle.LifecycleService

/**
 * Base of the app's long-running services: a LifecycleService, so work can run in lifecycleScope.
 */
abstract class BaseService : LifecycleService()
