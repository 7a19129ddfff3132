package com.zensarix.business.event

/**
 *Description 用户退出登陆事件
 */
class UserLogoutEvent
