package com.zensarix.business.event

/**
 *Description 登陆成功事件
 */
class LoginSuccessEvent
