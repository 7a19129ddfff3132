/*
 * Wraps ScanToRideActivity's suspending authorize3DS as a suspend (String) -> Any? value tied to
 * one activity instance.
 */
package com.zensarix.business.ui.trip.rider

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [ScanToRideActivity]'s `authorize3DS`, used by `startTrip`.
 */
internal class StartTripAuthorizeReference(
    receiver: ScanToRideActivity,
) : FunctionReferenceImpl(
    2,
    receiver,
    ScanToRideActivity::class.java,
    "authorize3DS",
    "authorize3DS(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
), suspend (String) -> Any? {
    /**
     * Casts the stored receiver back to the activity and passes the string through, returning
     * whatever authorize3DS produces.
     */
    override suspend fun invoke(p1: String): Any? =
        (receiver as ScanToRideActivity).authorize3DS(p1)
}
