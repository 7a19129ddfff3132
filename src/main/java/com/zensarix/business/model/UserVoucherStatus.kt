/*
 * Lists the status names that UserVoucher compares its status string against.
 */
package com.zensarix.business.model

enum class UserVoucherStatus {
    VALID,
    USED
}
