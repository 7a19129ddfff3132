// Stand-in for getLeanplumPrefs of later Leanplum SDKs, which leanplum-core 5.4.0 lacks: the
// preferences file the SDK keeps its own state in.
package com.leanplum.utils

import android.content.Context
import android.content.SharedPreferences
import com.leanplum.internal.Constants

fun getLeanplumPrefs(context: Context): SharedPreferences? =
    context.getSharedPreferences(Constants.Defaults.LEANPLUM, Context.MODE_PRIVATE)
