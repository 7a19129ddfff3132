package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import com.zensarix.business.ui.feedback.FeedbackActivity
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.payment.PaymentActivity
import com.zensarix.business.ui.verification.age.AgeVerificationActivity
import com.zensarix.business.view.activity.HomeActivity

/**
 * The screen this link opens. Links to the passes, the wallet and cards, age verification and
 * feedback open their own screen; any other is the home screen, told to open the link's target.
 * A home screen already running gets it as a new intent rather than a second copy being started.
 */
fun NeuronDeepLink.toIntent(context: Context): Intent? = when (this) {
    NeuronDeepLink.PASS -> PassActivity.createIntent(context)
    NeuronDeepLink.CARD, NeuronDeepLink.WALLET -> PaymentActivity.createIntent(context)
    NeuronDeepLink.AGE_VERIFICATION -> AgeVerificationActivity.createIntent(context)
    NeuronDeepLink.FEEDBACK -> FeedbackActivity.createIntent(context)
    else -> HomeActivity.newDeepLinkIntent(context, this)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}
