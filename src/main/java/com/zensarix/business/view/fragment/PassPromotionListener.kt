/*
 * Cancel and confirm callbacks that PassPromotionDialog calls after dismissing itself.
 */
package com.zensarix.business.view.fragment

interface PassPromotionListener {
    fun onCancel()
    fun onConfirm()
}
