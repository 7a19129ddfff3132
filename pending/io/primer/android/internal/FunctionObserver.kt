/*
 * Wraps an ObserverFunction as a lifecycle Observer that forwards each change to it.
 */
package io.primer.android.internal

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: ObserverFunction) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equal to any Observer adapter delegating to the same function; hashCode matches by hashing
     * that function.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    override val functionDelegate: Function<*>
        get() = function
}
