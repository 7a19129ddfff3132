/*
 * Data class wrapping a nullable Int, with value equality.
 */
package io.primer.android.internal

data class Optional(val value: Int?)
