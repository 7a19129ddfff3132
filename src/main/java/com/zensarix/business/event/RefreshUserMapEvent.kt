package com.zensarix.business.event

/**
 * 刷新地图数据事件
 */
class RefreshUserMapEvent
