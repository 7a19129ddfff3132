/*
 * Shows the pass just bought on a card, with a title that depends on whether it is a subscription.
 * init uses the pass from the intent when there is one, and otherwise asks the presenter to load
 * the profile. loadMyPassSucceed is both called directly by init and part of the presenter's view
 * interface, so both paths fill the card the same way.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.MyPass
import com.zensarix.business.model.UserPassInfo
import com.zensarix.business.presenter.PassPurchaseSuccessPresenter
import com.zensarix.business.presenter.Presenter
import com.zensarix.business.view.uikit.PassCardView

class PassPurchaseSuccessActivity : BaseActivity(),
    PassPurchaseSuccessPresenter.PassPurchaseSuccessView {
    /**
     * Only getPresenter creates this. init reaches it with a safe call, so nothing is loaded while
     * it is still null.
     */
    private var presenter: PassPurchaseSuccessPresenter? = null

    @BindView(R.id.pass_card)
    lateinit var passCardView: PassCardView

    override fun getPresenter(): Presenter<*>? {
        if (presenter == null) {
            presenter = PassPurchaseSuccessPresenter(this)
        }
        return presenter
    }

    override fun getLayoutResId() = R.layout.activity_pass_purchase_success

    override fun init() {
        // The cast gives null when the extra is missing or is not a UserPassInfo.
        val myPass = intent.getParcelableExtra<Parcelable>(PARAM_MY_PASS) as? UserPassInfo
        if (myPass != null) {
            loadMyPassSucceed(myPass)
        } else {
            presenter?.loadMyProfile()
        }
    }

    @OnClick(R.id.tx_start_trip)
    fun onStartTripClicked() {
        // Opens HomeActivity without finishing this screen or setting any intent flags.
        startActivity(Intent(this, HomeActivity::class.java))
    }

    override fun loadMyPassSucceed(myPass: UserPassInfo?) {
        // A null pass leaves the card and the title unchanged.
        myPass?.let {
            // expiredAt becomes the card's validTime.
            passCardView.populate(MyPass(pass = it.pass, validTime = it.expiredAt, subscribe = it.subscribe))
            // Compared with true, so a null subscribe counts as not subscribed and shows the plain
            // success title.
            if (it.subscribe == true) {
                findViewById<TextView>(R.id.tv_title).setText(R.string.label_subscribed_successfully)
            } else {
                findViewById<TextView>(R.id.tv_title).setText(R.string.label_success)
            }
        }
    }

    override fun getScreenName() = "pass_purchase_success_screen"

    companion object {
        private const val PARAM_MY_PASS = "myPass"

        fun getIntentToMe(context: Context, myPass: UserPassInfo?) =
            Intent(context, PassPurchaseSuccessActivity::class.java).apply {
                // A null pass is allowed and makes init fall back to the profile.
                putExtra(PARAM_MY_PASS, myPass)
            }
    }
}
