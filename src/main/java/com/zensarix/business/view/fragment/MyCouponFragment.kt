/*
 * Lists the user's coupons and redeems promo codes, acting as the view for MyCouponPresenter and
 * as the listener for CouponRedeemDialog. On view creation, the empty state is shown, the list is
 * set up, and the presenter is asked to load; it answers through showCoupons or showNoCoupons.
 * When a code is submitted, the dialog's redeem button is disabled and the presenter is called.
 * The presenter replies with redeemCouponSucceed, redeemCouponError or enableRedeemBtn, and each
 * of these acts on the most recently opened dialog.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.Coupon
import com.zensarix.business.presenter.MyCouponPresenter
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.view.adapter.CouponListAdapter

import java.util.HashMap

class MyCouponFragment : BaseFragment(),PromoCodeListener,
        MyCouponPresenter.MyCouponView{

    @BindView(R.id.my_coupon_empty)
    lateinit var emptyCouponView: View

    @BindView(R.id.list_my_coupons)
    lateinit var couponsList: RecyclerView

    private var adapter: CouponListAdapter? = null
    private var presenter: MyCouponPresenter? = null
    /**
     * Null until the add-promo view is first tapped; each tap replaces it with a new dialog.
     */
    private var dialog: CouponRedeemDialog? = null

    override fun getPresenter(): Presenter<*>? {
        // Created lazily. The null-checked presenter calls elsewhere do nothing until this has run
        // once.
        if (presenter == null) {
            presenter = MyCouponPresenter(this)
        }
        return presenter
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_my_coupon
    }

    override fun getScreenName(): String? {
        return "my_coupon_screen"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts in the empty state until the presenter reports coupons.
        showNoCoupons()
        adapter = CouponListAdapter(context!!)
        couponsList.setHasFixedSize(true)
        couponsList.layoutManager = LinearLayoutManager(context)
        couponsList.adapter = adapter

        presenter?.loadMyCoupons()
    }

    @OnClick(R.id.view_add_promo)
    fun onAddPromoCodeClicked() {
        // Shown only when a fragment manager is attached; otherwise the dialog is created but
        // never shown.
        dialog = CouponRedeemDialog()
        dialog?.setListener(this)
        if (fragmentManager != null) {
            dialog?.show(fragmentManager!!, "CouponDialogFragment")
        }
    }

    override fun onPromoCodeSubmitted(code: String) {
        // The button stays disabled until the presenter calls enableRedeemBtn or the dialog is
        // dismissed on success.
        dialog?.setRedeemEnabled(false)
        presenter?.redeemPromoCode(code)
    }

    override fun showCoupons(coupons: List<Coupon>)  {
        emptyCouponView.visibility = View.GONE
        couponsList.visibility = View.VISIBLE
        adapter?.setData(coupons)
    }

    override fun enableRedeemBtn() {
        dialog?.setRedeemEnabled(true)
    }

    override fun redeemCouponSucceed(coupon: Coupon) {
        trackRedeemCouponSucceed(coupon)
        emptyCouponView.visibility = View.GONE
        couponsList.visibility = View.VISIBLE
        showToast(R.string.msg_add_promo_code_succeed)
        dialog?.dismiss()
        // Adds the coupon to the existing list rather than reloading it.
        adapter?.appendData(coupon)
    }

    /**
     * Sends the promo code name to both analytics channels; the name is null when the coupon has
     * no promo code. A referral receiver code also sends a separate event.
     */
    private fun trackRedeemCouponSucceed(coupon: Coupon) {
        val props = HashMap<String,Any?>()
        props["promo_code"] = coupon.promoCode?.name
        AnalyticsMgr.getInstance().trackFlyerEvent(context!!, "neuron_redeem_coupon_success", props)

        val attrs = HashMap<String,Any?>()
        attrs["promo_code"] = coupon.promoCode?.name
        AnalyticsMgr.getInstance().trackLeanplumEvent("coupon_added",attrs)

        if (coupon.promoCode?.type == "REFER_RECEIVER") {
            AnalyticsMgr.getInstance().trackLeanplumEvent("friend_coupon_used")
        }
    }

    override fun redeemCouponError(errorMessage: String?) {
        val msg = getString(R.string.msg_code_not_right)
        // The presenter's message takes priority, and the generic message is used only when it is
        // null.
        dialog?.showError(errorMessage ?: msg)
    }

    override fun showNoCoupons() {
        emptyCouponView.visibility = View.VISIBLE
        couponsList.visibility = View.GONE
    }

}
