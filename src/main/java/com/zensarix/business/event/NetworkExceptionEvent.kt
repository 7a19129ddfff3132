package com.zensarix.business.event

/**
 * 网络异常
 */
class NetworkExceptionEvent
