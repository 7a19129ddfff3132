/*
 * Reuses the inherited QR scanner to redeem a single shop offer. init relabels and hides inherited
 * views, creates a camera-permission dialog, requests the camera permission, sets up the scan box
 * and subscribes to the redeem result. Scanned text goes through handleScannedText to redeemOffer,
 * which sends the offer id and the text to ShopViewModel. A non-null scanResult closes this
 * screen, posts ShopOfferRedeemedEvent and opens the redeemed screen. A null result shows an error
 * and restarts scanning. Manual entry opens ShopInputCodeActivity instead of scanning.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.activity.viewModels

import com.hhyu.neuron.R
import com.zensarix.business.event.ShopOfferRedeemedEvent
import com.zensarix.business.model.ShopOffer

import com.zensarix.business.view.fragment.PermissionDialog

import com.zensarix.business.ui.shop.ShopViewModel

import org.greenrobot.eventbus.EventBus

import com.zensarix.business.util.PermissionType

class ShopRedeemOfferActivity : ScanQRCodeActivity() {
    private val shopName: String?
        get() = intent.getStringExtra("PARAM_SHOP_NAME")

    private val offer: ShopOffer?
        get() {
            val offer = intent.getSerializableExtra("PARAM_OFFER")
            return if (offer is ShopOffer) offer else null
        }

    private val model: ShopViewModel by viewModels()
    private var permissionDialog: PermissionDialog? = null

    /**
     * GONE means the permission prompt is no longer needed, so the dialog is closed and the
     * scanner is shown. Any other state hides the scanner views.
     */
    override fun updatePermissionUi(state: Int) {
        if (state == GONE) {
            dismissPermissionDialog()
            scanTipsView.visibility = VISIBLE
            mScanView.visibility = VISIBLE
        } else {
            scanTipsView.visibility = GONE
            mScanView.visibility = GONE
        }
    }

    override fun onPermissionGranted(permission: String) {
        // The inherited handling runs first; then the camera prompt is removed.
        super.onPermissionGranted(permission)
        dismissPermissionDialog()
    }

    private fun showPermissionDialog() {
        // Only creates the dialog and its retry action, storing it so dismissPermissionDialog can
        // close it later.
        permissionDialog = PermissionDialog.newInstance(
            getString(R.string.label_allow_camera_access_shop_redeem)
        )
        permissionDialog?.setOnRetryListener {
            // Retry asks for the camera permission again through runWithPermission.
            runWithPermission { requestPermission(PermissionType.CAMERA_PERMISSION) }
        }
    }

    override fun openImeiInput() {
        // Request code 1001 marks this launch when its result comes back.
        startActivityForResult(
            ShopInputCodeActivity.createIntent(this),
            1001
        )
    }

    override fun getScreenName(): String {
        return "scan_shop_offer_screen"
    }

    private fun dismissPermissionDialog() {
        // Nothing happens if the dialog was never created or is not currently shown.
        permissionDialog?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    override fun init() {
        showScanState()
        // The dialog is created before the permission request, so a grant callback has a dialog to
        // dismiss.
        showPermissionDialog()
        requestPermission(PermissionType.CAMERA_PERMISSION)

        setupScanBox()
        observeRedeem()
    }

    private fun showScanState() {
        mScanView.visibility = VISIBLE
        scanTipsView.visibility = VISIBLE
        viewPlaceHolder.visibility = VISIBLE
        tripModeRadioGroupView.visibility = GONE
        viewBatteryStatus.visibility = GONE
        // INVISIBLE hides these icons but keeps their layout space, while the views set to GONE
        // give up their space.
        ivScooterWithCircle.visibility = View.INVISIBLE
        ivEbikeWithCircle.visibility = View.INVISIBLE
        tvEnterImei.text = getString(R.string.label_Enter_Shop_Code)
        txStartEndTripTip.text = getString(R.string.label_redeem_offer_tip)
    }

    private fun observeRedeem() {
        model.scanResult.observe(this) { response ->
            if (response != null) {
                // This screen finishes before the redeemed screen starts, so going back from that
                // screen does not return to the scanner. The event goes to EventBus subscribers.
                finish()
                EventBus.getDefault().post(ShopOfferRedeemedEvent())
                startActivity(
                    ShopOfferRedeemedActivity.createIntent(
                        this,
                        shopName,
                        offer,
                        response.createdAt
                    )
                )
            } else {
                // A null result is treated as an invalid cafe code, and scanning resumes after a
                // delay.
                showError(getString(R.string.label_invalid_cafe_qr_code))
                restartScanAfterDelay()
            }
        }
    }

    override fun handleScannedText(text: String) {
        redeemOffer(text)
    }

    override fun redeemOffer(result: String) {
        // The offer id is null if the intent carried no ShopOffer.
        model.scanShopOffer(offer?.id, result)
    }

    companion object {
        /**
         * The offer is non-null here but is read back as nullable, because the extra may still be
         * missing or of another type.
         */
        fun createIntent(context: Context, shopName: String?, offer: ShopOffer): Intent {
            val intent = Intent(context, ShopRedeemOfferActivity::class.java)
            intent.putExtra("PARAM_OFFER", offer)
            intent.putExtra("PARAM_SHOP_NAME", shopName)
            return intent
        }
    }
}
