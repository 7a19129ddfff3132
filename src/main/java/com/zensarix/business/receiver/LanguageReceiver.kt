/*
 * Keeps the last stored device language as previous whenever the system locale changes.
 */
package com.zensarix.business.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zensarix.business.util.SharedPreferenceMgr

class LanguageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            SharedPreferenceMgr.getInstance().apply {
                // Must run before saving, which overwrites the stored value; if none is stored,
                // previous stays unchanged.
                getCurrentDeviceLanguage()?.let { setPreviousDeviceLanguage(it) }
                saveCurrentDeviceLanguage()
            }
        }
    }
}
