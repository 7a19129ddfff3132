package com.zensarix.business.model

import java.io.Serializable

/**
 *
 * @param path 文件路徑
 * @param fileId 文件id
 * @param isAddPhoto 是否為新增文件按鈕
 * @param isSelected 是否是選中狀態
 * @param isCard 是否是身份證圖片
 * @param canDelete 是否有刪除按鈕
 */
data class MediaEntity constructor(
    val path: String? = null,
    val fileId: String? = null,
    val isAddPhoto: Boolean = false,
    var isSelected: Boolean = false,
    val isCard: Boolean = false,
    val canDelete: Boolean = true
) : Serializable
