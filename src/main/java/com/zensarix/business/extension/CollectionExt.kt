package com.zensarix.business.extension

import android.os.Parcelable

/** The list as an ArrayList, the type Intent extras take for parcelable lists. */
fun <T : Parcelable> List<T>.toParcelableArrayList(): ArrayList<T> = ArrayList(this)
