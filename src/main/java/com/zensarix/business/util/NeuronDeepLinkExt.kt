package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import com.zensarix.business.view.activity.HomeActivity

/**
 * The home screen, told to open this link's target. A home screen already running gets it as a
 * new intent rather than a second copy being started.
 */
fun NeuronDeepLink.toIntent(context: Context): Intent? =
    HomeActivity.newDeepLinkIntent(context, this)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
