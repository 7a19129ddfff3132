/*
 * Pairs a nullable concessionEvidenceId and id with an ImageUrl.
 */
package com.zensarix.business.model

data class Image(
    val concessionEvidenceId: Int?,
    val id: Int?,
    val image: ImageUrl?
)
