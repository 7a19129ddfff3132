/*
 * Names four payment states as plain constants with no fields.
 */
package com.zensarix.business.viewmodels

enum class PayStatus{
    SUCCEED,
    SUCCEEDED,
    REQUIRES_CAPTURE,
    CREATED
}
