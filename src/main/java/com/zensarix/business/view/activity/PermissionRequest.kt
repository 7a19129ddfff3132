package com.zensarix.business.view.activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One permission ask of BaseActivity: the permissions and the sheet that explains them.
 */
data class PermissionRequest(
    val permissions: List<String>,
    @DrawableRes val cover: Int?,
    @StringRes val title: Int,
    @StringRes val description: Int,
)
