/*
 * Declares the redirect path and the Stripe intent status strings that AddPaymentCardPresenter
 * compares against and uses to build its return URL.
 */
@file:JvmName("AddPaymentCardPresenterKt")

package com.zensarix.business.presenter

internal const val STRIPE_REDIRECT_PATH = "card-authorize"
internal const val STATUS_CANCELLED = "canceled"
internal const val STATUS_REQUIRE_SOURCE_ACTION = "requires_source_action"
internal const val STATUS_REQUIRE_ACTION = "requires_action"
internal const val STATUS_REQUIRES_CAPTURE = "requires_capture"
