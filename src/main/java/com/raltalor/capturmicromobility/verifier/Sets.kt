package com.raltalor.capturmicromobility.verifier

/**
 * True when every element of this set is also in [other].
 */
internal fun <T> Set<T>.isSubsetOf(other: Set<T>): Boolean = other.containsAll(this)
