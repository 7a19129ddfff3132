/*
 * Pairs a drawable resource ID, lint-checked via @DrawableRes, with a title and description.
 */
package com.zensarix.business.model

import androidx.annotation.DrawableRes

data class PassBenefit(
    @DrawableRes
    val iconResId: Int,
    val title: String,
    val description: String
)
