package com.zensarix.business.event

/**
 *Description  刷新待授行程
 */
class RefreshPendingTripEvent
