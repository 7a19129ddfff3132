/*
 * Names a document type, and isCardType is true for CARD in any case and false for null.
 */
package com.zensarix.business.model

import java.io.Serializable

data class EvidenceType(
    val docType: String?,
    val typeName: String?
): Serializable{
    val isCardType: Boolean
        get() = docType.equals("CARD", true)
}
