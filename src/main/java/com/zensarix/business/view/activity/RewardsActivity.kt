/*
 * Shows the user's coupons and organisation discounts, lets them redeem a promo code through a
 * dialog, and lets them copy a referral code or share a referral link. init clears the stored
 * coupon counter, shows the empty state, builds the two lists and the referral text, subscribes to
 * the view model, and then asks it to load coupons. Coupon results go from couponState into
 * showCouponInfo, which fills the discount header and list and the sorted coupon list. Redeem
 * results go from redeemState into onRedeemResult or the error handlers, which re-enable the
 * dialog's button and, on success, reload the coupons. The redeemDialog field is shared by the
 * click handler that opens the dialog, the promo code callback and every redeem handler.
 */
package com.zensarix.business.view.activity

import com.zensarix.business.view.fragment.PromoCodeListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.description
import com.google.firebase.dynamiclinks.ktx.domainUriPrefix
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.imageUrl
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.link
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.dynamiclinks.ktx.title
import com.google.firebase.ktx.Firebase
import com.hhyu.neuron.R
import com.zensarix.business.model.Coupon
import com.zensarix.business.model.CouponInfo
import com.zensarix.business.model.ErrorResponse
import com.zensarix.business.model.RedeemCodeResult
import com.zensarix.business.view.adapter.CouponAdapter
import com.zensarix.business.view.adapter.CouponListener
import com.zensarix.business.view.adapter.DiscountAdapter
import com.zensarix.business.view.adapter.DiscountListener
import com.zensarix.business.view.fragment.CouponRedeemDialog
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.ui.reward.coupon.CouponViewModel
import com.zensarix.business.util.AppUtils
import com.zensarix.business.extension.setClickableText
import com.zensarix.business.util.SessionManager

class RewardsActivity : BaseActivity(), CouponListener, PromoCodeListener, DiscountListener {

    @BindView(R.id.txDiscountTitle)
    lateinit var txDiscountTitle: TextView

    @BindView(R.id.txEmptyCouponView)
    lateinit var txEmptyCouponView: TextView

    @BindView(R.id.discountListView)
    lateinit var discountListView: RecyclerView

    @BindView(R.id.couponsListView)
    lateinit var couponsListView: RecyclerView

    @BindView(R.id.btnShareMagicLink)
    lateinit var btnShareMagicLink: View

    // Views looked up by id, kept so each id is searched only once
    var _viewCache = mutableMapOf<Int, View?>()
    /**
     * getOrPut treats a stored null as missing, so an id that findViewById cannot resolve is
     * looked up again on every call. Entries are never removed, so each one keeps pointing at the
     * view found on the first lookup.
     */
    fun findViewCached(@IdRes id: Int): View? {
        return _viewCache.getOrPut(id) {
            findViewById<View>(id)
        }
    }

    private val viewModel: CouponViewModel by viewModels()

    private var redeemDialog: CouponRedeemDialog? = null

    private var couponAdapter: CouponAdapter? = null
    private var discountAdapter: DiscountAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_rewards

    override fun getScreenName(): String = "coupons_screen"

    override fun init() {
        findViewById<View>(R.id.rewards_content).visibility = View.VISIBLE

        val session = SessionManager.getInstance()
        val user = session.getUser()

        // Opening this screen resets the saved coupon count to zero. When there is no user,
        // nothing is changed, but saveUser is still called with that null.
        user?.wallet?.couponNumber = 0

        session.saveUser(user)

        // The list stays hidden behind the empty text until loaded coupons arrive in showCoupons.
        showEmptyState()

        setupRecyclerViews()
        setupReferralSection()
        observeViewModel()
        startLoading()
        viewModel.loadCoupons()
    }

    private fun setupRecyclerViews() {

        couponAdapter = CouponAdapter(this).apply {
            setListener(this@RewardsActivity)
        }
        couponsListView.setHasFixedSize(true)
        // Vertical scrolling is turned off for both lists, so they do not take vertical scroll
        // gestures themselves.
        couponsListView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        couponsListView.adapter = couponAdapter

        discountAdapter = DiscountAdapter(this).apply {
            setListener(this@RewardsActivity)
        }
        discountListView.setHasFixedSize(true)
        discountListView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
        discountListView.adapter = discountAdapter
    }

    private fun showEmptyState() {
        txEmptyCouponView.isVisible = true
        couponsListView.isVisible = false
    }

    private fun setupReferralSection() {

        val session = SessionManager.getInstance()
        val referCode = session.userReferCode()

        // A missing code or reward falls back to 0.0. The converted amount fills both placeholders
        // of the invite summary.
        val senderReward = referCode?.senderPromoCode?.value ?: 0.0

        val amount = AppUtils.toIntAmount(senderReward)

        (findViewCached(R.id.txInvitedTitle) as TextView).text =
            getString(R.string.label_invite_friends_summary, amount, amount)

        (findViewCached(R.id.txReferralCode) as TextView).movementMethod =
            LinkMovementMethod.getInstance()

        val referCodeValue = referCode?.referCode ?: ""

        val content =
            getString(R.string.label_share_code_summary, referCodeValue)

        (findViewCached(R.id.txReferralCode) as TextView).setClickableText(
            content,
            listOf(referCodeValue),
            true
        ) {

            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            val clip = ClipData.newPlainText("ExampleApp", referCodeValue)

            clipboard.setPrimaryClip(clip)

            showMessage(R.string.label_code_copied)
        }

        // The text is read back from the view after setClickableText, so the clickable span it
        // added is kept in the copy.
        val spannable = SpannableStringBuilder(
            (findViewCached(R.id.txReferralCode) as TextView).text
        )

        // The copy icon replaces the last character of content, for example indices 19 to 20 when
        // content has 20 characters. This needs a non-empty content whose length still matches the
        // text in the view.
        spannable.setSpan(
            ImageSpan(applicationContext, R.mipmap.icon_copy),
            content.length - 1,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (findViewCached(R.id.txReferralCode) as TextView).text = spannable

        // Gives screen readers a spoken description that contains the raw referral code.
        updateShareCodeDescription(referCode?.referCode)
    }

    @OnClick(R.id.tx_enter_coupon_code)
    fun onEnterCouponCodeClicked() {

        redeemDialog = CouponRedeemDialog.create()

        redeemDialog?.setListener(this)

        redeemDialog?.show(supportFragmentManager, "CouponDialogFragment")
    }

    override fun onPromoCodeSubmitted(code: String) {

        // The submit button stays disabled until a redeem outcome reaches onRedeemResult,
        // onFailure or showRedeemError, which all re-enable it through hideDialogLoading.
        redeemDialog?.setRedeemEnabled(false)

        viewModel.redeemCode(code)
    }

    private fun observeViewModel() {

        // A successful load replaces the discount and coupon sections. An error only falls back to
        // the empty coupon view and leaves the discount section unchanged.
        viewModel.couponState().observeState(this) {

            onSuccess { info ->
                showCouponInfo(info)
            }

            onError {
                showEmptyState()
            }

            onComplete {
                stopLoading()
            }
        }

        viewModel.redeemState().observeState(this) {

            onSuccess { result ->
                onRedeemResult(result)
            }

            // Only a generic message is shown here, and the open dialog is left up with its button
            // enabled again.
            onFailure {
                showMessage(R.string.msg_general_error)
                hideDialogLoading()
            }

            // The server's detailed text, when present, is shown inside the dialog. Otherwise the
            // default wrong-code message is shown.
            onError { error ->
                showRedeemError(error)
            }
        }
    }

    /**
     * Share referral link logic
     */
    @OnClick(R.id.view_button_refer_code)
    fun onReferCodeCopy() {

        // The link is built in the background, so the analytics event at the end is logged on
        // every tap, before and whether or not a link is produced. The referral code is read at
        // build time and placed in the link's referCode query parameter.
        Firebase.dynamicLinks.shortLinkAsync(
            ShortDynamicLink.Suffix.SHORT

        ) {
            val session = SessionManager.getInstance()
            val referCode = session.userReferCode()
            link = Uri.parse(
                "https://www.app.example?referCode=${referCode?.referCode}"
            )
            domainUriPrefix = "https://links.example"
            androidParameters("com.example.app") {
                setMinimumVersion(
                    140
                )
            }
            iosParameters("ExampleApp.ExampleApp") {
                setMinimumVersion("4.23.0")
                setAppStoreId("YOUR_APP_STORE_ID")
            }
            socialMetaTagParameters {
                imageUrl =
                    Uri.parse("https://images.example/images/logo_big.png")
                title = getString(R.string.label_share_social_title)
                description = getString(R.string.label_share_social_summary)
            }
        }
            .addOnSuccessListener { shortLink ->

                val link = shortLink.shortLink ?: return@addOnSuccessListener

                shareReferralLink(link)
            }
            .addOnFailureListener { }

        AnalyticsTracker2.getInstance().logEvent("friend_coupon_sent")
    }


    /**
     * Open the subscription screen for a valid pass coupon
     */
    override fun onCouponSelected(coupon: Coupon?) {

        // Only a non-null pass coupon that is valid leads anywhere. Any other selection is
        // ignored, and this screen closes after opening the subscription screen.
        if (coupon != null && coupon.isPassCoupon() && coupon.isValid()) {

            startActivity(
                SubscriptionActivity.createIntent(
                    this
                )
            )

            finish()
        }
    }

    override fun onLearnMoreClicked() {

        AnalyticsTracker2.getInstance().logEvent("click_coupon_learn")

        startActivity(
            SubscriptionActivity.createIntent(
                this
            )
        )

        finish()
    }


    /**
     * Opens the help article inside the app's web view with an empty title.
     */
    @OnClick(R.id.tvLearnMore)
    fun onLearnMoreClick() {
        startActivity(
            WebViewActivity.buildIntent(
                this,
                "",
                "https://support.example/hc/articles/900004638923",
                "rewards_learn_more_screen"
            )
        )
    }

    @OnClick(R.id.iv_coupon_information)
    fun onCouponInformationClicked() {
        startActivity(
            WebViewActivity.buildIntent(
                this,
                "",
                "https://support.example/hc/articles/900000057046",
                "coupon_terms_screen"
            )
        )
    }



    /**
     * The message text plus the link is copied to the clipboard and also offered to the system
     * share chooser, so the user can paste it even after cancelling the chooser.
     */
    private fun shareReferralLink(link: Uri) {

        val content =
            "${getString(R.string.label_share_invited_content)}\n$link"

        val clip = ClipData.newPlainText("ExampleApp", content)

        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        clipboard.setPrimaryClip(clip)

        val intent = Intent(Intent.ACTION_SEND).apply {

            type = "text/plain"

            putExtra(Intent.EXTRA_TEXT, content)
        }

        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.share_to_friends)
            )
        )
    }

    private fun updateShareCodeDescription(referCode: String?) {
        // Lets accessibility services reach the clickable span added in setupReferralSection.
        ViewCompat.enableAccessibleClickableSpanSupport(findViewCached(R.id.txReferralCode) as TextView)
        (findViewCached(R.id.txReferralCode) as TextView).contentDescription =
            getString(R.string.label_share_rewards_code_talk, referCode)
    }

    /**
     * Discount info is shown whenever info is non-null, even when its coupon page is null or empty
     * and the coupon list falls back to the empty state.
     */
    private fun showCouponInfo(info: CouponInfo?) {

        if (info != null) {
            showDiscountInfo(info)

            val coupons = info.couponPage?.content

            if (coupons != null && coupons.isNotEmpty()) {
                showCoupons(coupons)
            } else {
                showEmptyState()
            }
        } else {
            showEmptyState()
        }
    }

    private fun showDiscountInfo(info: CouponInfo) {

        // Only these three organisation types get a title. Any other value, or null, hides the
        // title.
        when (info.orgType) {

            "PUBLIC_HEALTH" -> {
                txDiscountTitle.text =
                    getString(R.string.label_discount_medical_worker_title)
                txDiscountTitle.isVisible = true
            }

            "UNIVERSITY" -> {
                txDiscountTitle.text =
                    getString(R.string.label_discount_university_title)
                txDiscountTitle.isVisible = true
            }

            "COMPANY" -> {
                txDiscountTitle.text =
                    getString(R.string.label_discount_company_title)
                txDiscountTitle.isVisible = true
            }

            else -> {
                txDiscountTitle.isVisible = false
            }
        }

        val coupons = info.orgCoupons

        val orgType = info.orgType
        val orgName = info.orgName

        // The discount list is shown only when the coupons are non-empty and both orgType and
        // orgName are present, since the adapter needs all three.
        if (coupons == null || coupons.isEmpty() || orgType == null || orgName == null) {

            discountListView.isVisible = false

        } else {

            discountAdapter?.setData(coupons, orgType, orgName)

            discountListView.isVisible = true
        }
    }

    /**
     * Valid coupons come first, sorted by expiredAt ascending so the soonest to expire is at the
     * top. Invalid ones follow, sorted descending so the most recently expired comes first. With
     * valid coupons expiring on days 5 and 2 and invalid ones on days 1 and 3, the order is 2, 5,
     * 3, 1. compareValues ranks null lowest, so null dates go first among valid coupons and last
     * among invalid ones.
     */
    private fun showCoupons(coupons: List<Coupon>) {

        val valid = mutableListOf<Coupon>()
        val invalid = mutableListOf<Coupon>()

        coupons.forEach {

            if (it.isValid())
                valid.add(it)
            else
                invalid.add(it)
        }

        valid.sortWith { a, b ->
            compareValues(a.expiredAt, b.expiredAt)
        }

        invalid.sortWith { a, b ->
            compareValues(b.expiredAt, a.expiredAt)
        }

        val result = mutableListOf<Coupon>()

        result.addAll(valid)
        result.addAll(invalid)

        couponAdapter?.setCoupons(result)

        txEmptyCouponView.isVisible = false
        couponsListView.isVisible = true
    }

    private fun onRedeemResult(result: RedeemCodeResult?) {

        val session = SessionManager.getInstance()

        // Clears the stored last redeem result before handling this one.
        session.setLastRedeemResult(null)

        hideDialogLoading()

        // A null result is treated as a rejected code and shown in the dialog. The dialog stays
        // open so the user can try again.
        if (result != null) {
            onRedeemSuccess(result)
        } else {
            showCodeError()
        }

        stopLoading()
    }

    private fun onRedeemSuccess(result: RedeemCodeResult) {

        trackCouponAdded(result)

        // The list is shown at once, but it is only refilled when the reload below returns through
        // couponState.
        txEmptyCouponView.isVisible = false
        couponsListView.isVisible = true

        showMessage(R.string.msg_add_promo_code_succeed)

        redeemDialog?.dismiss()

        // The dialog is dismissed but kept in redeemDialog, so later calls to hideDialogLoading or
        // showCodeError still reach this dismissed instance.
        viewModel.loadCoupons()

    }

    private fun trackCouponAdded(result: RedeemCodeResult) {

        // Top-up cards (type TOP_UP_CARD) log no analytics events.
        if (result.type == "TOP_UP_CARD")
            return

        // Every other type logs coupon_added with the redeemed code. REFER_RECEIVER codes also log
        // friend_coupon_used.
        val map = HashMap<String, Any?>()
        map["promo_code"] = result.code

        AnalyticsTracker2.getInstance().logEvent(
            "coupon_added",
            map
        )

        if (result.type == "REFER_RECEIVER") {
            AnalyticsTracker2.getInstance().logEvent("friend_coupon_used")
        }
    }

    private fun showCodeError(message: String? = null) {

        // A null message falls back to the generic wrong-code text. Nothing is shown when no
        // dialog has been opened.
        val msg = message ?: getString(R.string.msg_code_not_right)

        redeemDialog?.showError(msg)
    }

    private fun showRedeemError(error: ErrorResponse?) {

        hideDialogLoading()

        showCodeError(error?.detailed)
    }

    private fun hideDialogLoading() {

        // Does nothing until the dialog has been opened once. After that it re-enables the submit
        // button on whichever instance was created last.
        when (redeemDialog) {
            null -> return

            else -> redeemDialog?.setRedeemEnabled(true)
        }
    }

    companion object {

        /**
         * Builds a plain explicit intent for this screen with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, RewardsActivity::class.java)
        }
    }
}
