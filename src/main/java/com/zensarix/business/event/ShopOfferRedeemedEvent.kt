package com.zensarix.business.event

/**
 *Description 交易完成事件
 */
class ShopOfferRedeemedEvent
