/*
 * Holds one read-only result flag, initialized to true.
 */
package com.zensarix.business.model

class ConfirmAutoPayment {

    val result = true
}
