package com.zensarix.business.extension

import android.os.Parcelable

/** The list as an ArrayList, the type Intent extras take for parcelable lists. */
fun <T : Parcelable> List<T>.toParcelableArrayList(): ArrayList<T> = ArrayList(this)

/** A copy as an ArrayList, e.g. for an Intent extra; null entries are dropped, a null list stays null. */
fun <T : Any> Collection<T?>?.toArrayList(): ArrayList<T>? = this?.filterNotNullTo(ArrayList())
