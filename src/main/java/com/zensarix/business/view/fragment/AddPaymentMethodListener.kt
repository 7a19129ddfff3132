/*
 * Callback pair a caller implements to hear of an add or a cancel.
 */
package com.zensarix.business.view.fragment

interface AddPaymentMethodListener {

    fun onAdd()

    fun onCancel()
}
