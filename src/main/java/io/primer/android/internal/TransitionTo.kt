/*
 * Value that pairs a target state with an optional side effect, and builds equality, hashing and
 * text from both.
 */
package io.primer.android.internal

internal class TransitionTo<TO : Any, SE>(
    val toState: TO,
    val sideEffect: SE?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitionTo<*, *>) return false
        if (toState != other.toState) return false
        if (sideEffect != other.sideEffect) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields the way a data class would, with a null side effect adding 0.
        return 31 * toState.hashCode() +
                if (sideEffect != null) sideEffect.hashCode() else 0
    }

    override fun toString(): String {
        return "TransitionTo(toState=$toState, sideEffect=$sideEffect)"
    }
}
