package com.zensarix.business.util

import android.content.Context
import android.content.Intent
import com.zensarix.business.view.activity.HomeActivity

/** The home screen, told to open this link's target once it is shown. */
fun NeuronDeepLink.toIntent(context: Context): Intent? = HomeActivity.newDeepLinkIntent(context, this)
