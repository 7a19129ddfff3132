/*
 * Resolves the MockConfigurationInteractor registered in the single MockContainer and wraps it in
 * a MockConfigurationHandler. A Function0 registration produces a new interactor on each call,
 * while a Lazy one yields its cached value. A missing or other kind of registration throws
 * IllegalStateException "Unregistered type".
 */
package io.primer.android.internal

class MockConfigurationInteractorProvider(private val container: MockContainer) : () -> MockConfigurationHandler {
    override fun invoke(): MockConfigurationHandler {
        val name = MockConfigurationInteractor::class.java.name
        val interactor =
            when (
                val registration =
                    container.registrations[DependencyKey(name, MockConfigurationInteractor::class)]
            ) {
                is Function0<*> -> registration.invoke() as MockConfigurationInteractor
                is Lazy<*> -> registration.value as MockConfigurationInteractor
                else -> error("Unregistered type ${MockConfigurationInteractor::class}")
            }
        return MockConfigurationHandler(
            interactor,
        )
    }
}
