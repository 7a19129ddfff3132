package com.zensarix.business.event

/**
 *Description 更新用户信息
 */
class ReloadUserInfoEvent
