/*
 * Enumerates six fixed voucher states, from ACTIVE through ALREADY_IN.
 */
package com.zensarix.business.model

enum class VoucherStatus {
    ACTIVE, CANCELED, SCHEDULED, COMPLETED, OUT_OF_STOCK, ALREADY_IN
}
