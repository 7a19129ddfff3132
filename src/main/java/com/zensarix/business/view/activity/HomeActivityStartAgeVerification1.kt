/*
 * A Function0 whose invoke does nothing, usable wherever a callback is required.
 */
package com.zensarix.business.view.activity

import kotlin.jvm.internal.Lambda

// No-op callback.
object HomeActivityStartAgeVerification1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
