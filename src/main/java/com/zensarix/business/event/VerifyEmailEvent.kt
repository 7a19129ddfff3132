package com.zensarix.business.event

/**
 *Description 邮箱验证成功事件
 */
class VerifyEmailEvent
