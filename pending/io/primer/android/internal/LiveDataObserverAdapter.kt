package io.primer.android.internal

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer whose equality follows the wrapped function, so adapters around the same
 * function compare equal when the observer is added or removed.
 */
internal class LiveDataObserverAdapter<T>(
  private val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
  override fun onChanged(value: T) = function(value)

  override fun equals(other: Any?): Boolean {
    // Matches any Observer that is also a FunctionAdapter with the same delegate, not only this
    // class.
    return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
  }

  /**
   * Hashes by the wrapped function, matching equals, so equal adapters land in the same bucket.
   */
  override fun hashCode() = function.hashCode()

  override val functionDelegate
    get() = function
}
