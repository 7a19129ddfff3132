package com.zensarix.business.extension

import android.app.Activity

/** True while the activity is neither finishing nor destroyed, so it can still show UI. */
fun Activity.isActivityAlive(): Boolean = !isFinishing && !isDestroyed

fun Activity.isActivityGone(): Boolean = !isActivityAlive()
