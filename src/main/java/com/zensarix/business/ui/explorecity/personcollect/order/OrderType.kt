/*
 * Order statuses; the list activity filters by PAID, CREATED or null.
 */
package com.zensarix.business.ui.explorecity.personcollect.order

enum class OrderType {
    CREATED, CANCELLED, PAID, COMPLETED, REFUNDED
}
