/*
 * Fills a dependency registry for the SDK: registerDependencies pairs each type argument with a
 * factory through the inherited registerFactory. Most factories are built with this registry,
 * which gives them access to sdk and to the other registrations. Four factories are passed as
 * objects without the registry.
 */
package io.primer.android.internal

/**
 * Describes the service registry that'll represent the dependencies of the SDK here
 */
class SdkDependencyRegistry(internal val sdk: SdkContainer) : ResolverMapBase() {

    /**
     * Calling this again repeats every registration; what happens to a duplicate type depends on
     * registerFactory.
     */
    fun registerDependencies() {
        registerFactory<ConfigurationInteractor>(ConfigurationInteractorFactory(this))
        registerFactory<PaymentMethodRepository>(PaymentMethodRepositoryFactory(this))
        registerFactory<OrderInfoInteractor>(OrderInfoInteractorFactory(this))
        registerFactory<CheckoutConfigRepository>(CheckoutConfigRepositoryFactory(this))
        registerFactory<CheckoutConfigInteractor>(CheckoutConfigInteractorFactory(this))
        registerFactory<PrimerEventRepository>(PrimerEventRepositoryFactory(this))
        registerFactory<PrimerErrorResolver>(PrimerErrorResolverFactory(this))
        registerFactory<PayPalBillingAgreementDataSource>(
            PayPalBillingAgreementDataSourceFactory(this)
        )
        registerFactory<CreateOrderRepository>(CreateOrderRepositoryFactory(this))
        registerFactory<CreateOrderInteractor>(CreateOrderInteractorFactory(this))
        registerFactory<PayPalCreateAgreementDataSource>(
            PayPalCreateAgreementDataSourceFactory(this)
        )
        registerFactory<HttpClientWrapper>(HttpClientWrapperFactory(this))
        registerFactory<BillingAgreementRepository>(BillingAgreementRepositoryFactory(this))
        registerFactory<ConfirmBillingAgreementRepository>(
            ConfirmBillingAgreementRepositoryFactory(this)
        )
        registerFactory<ParamsUseCase>(ParamsUseCaseFactory(this))
        // This interactor's constructor needs a ConfirmBillingAgreementRepository and a
        // BaseErrorEventResolver; the repository type is registered above, and its factory
        // receives this registry.
        registerFactory<ConfirmBillingAgreementInteractor>(
            ConfirmBillingAgreementInteractorFactory(this)
        )
        // SessionInfoResolverFactory, EventResolverRegistryFactory, TokenResolverFactory and
        // ClientTokenResolverFactory take no registry, so what they build cannot reach sdk or the
        // other registrations through it.
        registerFactory<SessionInfoResolver>(SessionInfoResolverFactory)
        registerFactory<OrderInfoValidationResolver>(OrderInfoValidationResolverFactory(this))
        registerFactory<EventResolverRegistry>(EventResolverRegistryFactory)
        registerFactory<AnalyticsRepository>(AnalyticsRepositoryFactory(this))
        registerFactory<TokenResolver>(TokenResolverFactory)
        registerFactory<ClientTokenResolver>(ClientTokenResolverFactory)
        registerFactory<OrderValidationResolver>(OrderValidationResolverFactory(this))
    }
}
