package io.primer.android.internal

/**
 * Provides an instance of [NolPayDependencies] by obtaining necessary interactors from the
 * injected [ServiceModuleDependencies].
 *
 * @property module The [ServiceModuleDependencies] to inject dependencies from.
 *
 * @constructor Creates a new [NolPayInteractorsProvider] with the given [module].
 */
internal class NolPayInteractorsProvider(private val module: ServiceModuleDependencies) : () -> NolPayDependencies {

    /**
     * Invokes the creation of a new instance of [NolPayDependencies] by obtaining necessary
     * interactors from the injected [ServiceModuleDependencies].
     *
     * @return The newly created instance of [NolPayDependencies].
     */
    override fun invoke(): NolPayDependencies {
        // Each dependency is resolved by its declared type, so removing these annotations leaves
        // get without a type to infer.
        val generateOTPInteractor: NolPayGetUnlinkPaymentCardOTPInteractor =
            module.get()
        val unlinkPaymentCardInteractor: NolPayUnlinkPaymentCardInteractor =
            module.get()
        val phoneMetadataSource: PhoneMetadataInteractor =
            module.get()
        val nolPaySdkInitInteractor: NolPaySdkInitInteractor = module.resolve()
        // Arguments are positional and follow the NolPayDependencies constructor order.
        return NolPayDependencies(
            generateOTPInteractor,
            unlinkPaymentCardInteractor,
            phoneMetadataSource,
            nolPaySdkInitInteractor
        )
    }
}
