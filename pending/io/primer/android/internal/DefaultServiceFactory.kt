/*
 * Singleton function object that builds a new DefaultService each time it is invoked.
 */
package io.primer.android.internal

internal object DefaultServiceFactory : () -> DefaultService {

    override fun invoke(): DefaultService {
        return DefaultService()
    }
}
