package com.zensarix.business.model

/**
 * 輪播項目。
 */
data class Carousel(
    val id: Long? = null,
    val name: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val link: String? = null
)
