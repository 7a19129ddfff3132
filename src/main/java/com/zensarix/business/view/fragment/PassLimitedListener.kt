/*
 * Cancel and confirm callbacks that PassLimitedDialog calls after dismissing itself.
 */
package com.zensarix.business.view.fragment

interface PassLimitedListener {
    fun onCancel()
    fun onConfirm()
}
