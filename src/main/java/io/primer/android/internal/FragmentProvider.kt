/*
 * Function that returns the fragment it was built with, the same instance on every call.
 */
package io.primer.android.internal

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

internal class FragmentProvider(private val fragment: Fragment) : Function0<Any> {

    override fun invoke(): Any = fragment
}
