package com.zensarix.business.event

/**
 *Description 被强制登出
 */
object ForceLogoutEvent
