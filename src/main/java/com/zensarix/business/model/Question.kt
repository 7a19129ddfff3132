/*
 * Pairs an optional title item with its list of option items.
 */
package com.zensarix.business.model

data class Question(
    val title: ConfigItem?,
    val options: List<ConfigItem>,
)
