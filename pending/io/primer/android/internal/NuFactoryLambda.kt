/*
 * Factory function that returns a fresh NuHolder on every invocation.
 */
package io.primer.android.internal

object NuFactoryLambda : () -> NuHolder {
    override fun invoke(): NuHolder {
        return NuHolder()
    }
}
