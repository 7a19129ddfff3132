/*
 * CVC length limits that the card input view uses for its input filters and validation.
 */
@file:JvmName("NeuronCardInputViewKt")

package com.zensarix.business.view.uikit

const val CVC_LENGTH_AMERICAN_EXPRESS = 4
const val CVC_LENGTH_COMMON = 3
