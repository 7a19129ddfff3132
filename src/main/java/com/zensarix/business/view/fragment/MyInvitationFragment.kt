/*
 * Shows the user's referral code and invite reward texts, and lets the user copy and share a
 * message built from them. The fragment acts as the presenter's view. getPresenter creates and
 * caches the presenter, and onViewCreated asks it to load the code. The presenter answers through
 * showReferralCode, which stores the code and receiver credit that onCopyClicked later formats
 * into the shared text.
 */
package com.zensarix.business.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsMgr
import com.zensarix.business.model.UserReferCode
import com.zensarix.business.presenter.InviteFriendsPresenter
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.util.CountryMgr

import kotlin.math.roundToInt

class MyInvitationFragment : BaseFragment(), InviteFriendsPresenter.InviteFriendsView {

    private var presenter: InviteFriendsPresenter? = null
    /**
     * Both are set by showReferralCode and read by onCopyClicked; before a load completes they
     * stay null and 0.
     */
    private var referCode: String? = null
    private var receiverCredit: Int = 0

    @BindView(R.id.tv_refer_code)
    lateinit var tvReferCode: TextView

    @BindView(R.id.view_copy)
    lateinit var viewCopy: View

    @BindView(R.id.tv_invite_desc)
    lateinit var tvInviteDesc: TextView

    @BindView(R.id.tv_invite_title)
    lateinit var tvInviteTitle: TextView

    override fun getPresenter(): Presenter<*>? {
        // Returns the cached presenter, or builds one and stores it so later calls share the same
        // instance.
        return presenter ?: InviteFriendsPresenter(this).also {
            this.presenter = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call does nothing if getPresenter has not created the presenter yet; the result
        // arrives through showReferralCode.
        presenter?.loadReferralCode()
    }

    @OnClick(R.id.view_copy)
    fun onCopyClicked() {
        // One string feeds both the clipboard and the share intent, so the two carry the same
        // text.
        val content = getString(
            R.string.clipboard_refer_code,
            CountryMgr.getInstance().currencySymbol,
            receiverCredit,
            referCode
        )

        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                "Larkspur",
                content
            )
        )
        showToast(R.string.invitation_code_copied)

        //Intent
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, content)
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_to_friends)))
        AnalyticsMgr.getInstance().trackLeanplumEvent("friend_coupon_sent")
    }

    override fun showReferralCode(referralCode: UserReferCode) {
        if (referralCode.senderPromoCode != null){
            // roundToInt rounds to the nearest whole number with ties upward, so 4.5 shows as 5.
            val creditInt = referralCode.senderPromoCode?.value?.roundToInt()
            val currencySymbol = CountryMgr.getInstance().currencySymbol
            tvInviteTitle.text = getString(R.string.format_invite_friends, currencySymbol, creditInt)
            tvInviteDesc.text = getString(R.string.format_invite_friends_desc, currencySymbol, creditInt)
            tvInviteDesc.visibility = View.VISIBLE
            tvInviteTitle.visibility = View.VISIBLE
        }else{
            // INVISIBLE hides the texts but keeps their space in the layout.
            tvInviteDesc.visibility = View.INVISIBLE
            tvInviteTitle.visibility = View.INVISIBLE
        }

        if (referralCode.receiverPromoCode != null){
            // Without a receiver promo code the previous credit is kept, which is 0 on first load;
            // a null value also gives 0.
            receiverCredit = referralCode.receiverPromoCode?.value?.roundToInt() ?: 0
        }
        referCode = referralCode.referCode
        viewCopy.visibility = View.VISIBLE
        tvReferCode.text = referralCode.referCode
    }

    override val layoutResId get() = R.layout.fragment_my_invitation
    override fun getScreenName(): String? = "invite_friends_screen"
}
