/*
 * Serializable response time, where decoding requires all three of upper, lower and value.
 */
package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ResponseTimeDto(
    val upper: Int,
    val lower: Int,
    val value: Int,
)
