package com.zensarix.business.event

/**
 *Description 邮件订阅成功事件
 */
class SubscribeEmailEvent (val subscribe:Boolean)
