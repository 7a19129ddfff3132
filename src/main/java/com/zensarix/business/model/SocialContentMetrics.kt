/*
 * Groups nullable boolean flags for content with a nullable recommendation string.
 */
package com.zensarix.business.model

data class SocialContentMetrics(
    val like: Boolean?,
    val favorite: Boolean?,
    val follow: Boolean?,
    val forward: Boolean?,
    val click: Boolean?,
    val recommendationId: String?
)
