package com.zensarix.business.view.fragment

import com.zensarix.business.model.Voucher

/**
 * Voucher taps on the shop panel: the voucher's name, and its action button for a valid or any
 * other voucher.
 */
interface ShopPanelListener {
    fun onVoucherNameClicked(userVoucherId: Long?)

    fun onValidVoucherClicked(voucher: Voucher)

    fun onVoucherActionClicked(voucher: Voucher)
}
