/*
 * Resolves the IssuingBankRepository registered in the component scope's map and returns it
 * wrapped in IssuingBankRepositoryWrapper.
 */
package io.primer.android.internal

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class IssuingBankRepositoryProvider(private val container: ComponentScope) : Function0<IssuingBankRepositoryWrapper> {
    override fun invoke(): IssuingBankRepositoryWrapper {

        val name = IssuingBankRepository::class.java.name
        val map = container.getMap()

        val registered = map.get(DependencyKey(name, IssuingBankRepository::class))
        val repository: IssuingBankRepository
        // A plain function entry is called on every resolve, while a Lazy entry is built once and
        // then reused; any other value, including a missing entry, throws IllegalStateException.
        if (registered is Function0<*>){
            repository = registered.invoke() as IssuingBankRepository
        } else if (registered is Lazy<*>)
            repository = (registered as Lazy<Any?>).value as IssuingBankRepository
        else
            throw IllegalStateException("Unregistered type ${IssuingBankRepository::class}")

        return IssuingBankRepositoryWrapper(repository)
    }
}
