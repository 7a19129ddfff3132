// Stand-in for Mapbox's com.mapbox.bindgen.Expected (part of the Maps SDK v11, not served here):
// either an error or a value.
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {

    fun interface Transformer<T, R> {
        fun invoke(input: T): R
    }

    fun interface Action<T> {
        fun run(input: T)
    }

    val isValue: Boolean
        get() = value != null

    fun <R> mapValue(transformer: Transformer<V, R>): Expected<E, R> =
        if (value != null) Expected(null, transformer.invoke(value)) else Expected(error, null)

    fun onValue(action: Action<V>): Expected<E, V> {
        if (value != null) action.run(value)
        return this
    }

    companion object {
        fun <E, V> value(value: V): Expected<E, V> = Expected(null, value)
    }
}
