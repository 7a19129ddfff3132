/*
 * Builds PaymentParams for a processing input and attaches checkout additional info only when the
 * required action is 3DS authentication. In that case it takes the first configuration emitted by
 * the descriptors data source and maps it to descriptors. It then picks the descriptor whose type
 * matches the current payment method and lets that descriptor's resolver build the info from the
 * action's client token. Any other action, or none, leaves the info null.
 */
package io.primer.android.internal

import io.primer.android.domain.payments.additionalInfo.PrimerCheckoutAdditionalInfo
import io.primer.android.domain.payments.additionalInfo.RetailOutletsCheckoutAdditionalInfoResolver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class CheckoutAdditionalInfoProvider(
  private val paymentMethodRepository: ThreeDsPaymentMethodRepository,
  private val paymentMethodDescriptorsRepository: PaymentMethodDescriptorsRepository,
  private val retailerOutletsRepository: RetailOutletRepository
) {

  suspend fun resolveAdditionalInfo(input: ProcessingInput): PaymentParams {
    val additionalInfo: PrimerCheckoutAdditionalInfo? =
      when (input.requiredAction?.name) {
        ActionType.THREE_DS_AUTHENTICATION -> {
          // A null client token is parsed as an empty string.
          val clientTokenHolder = ClientTokenHolder.fromString(input.requiredAction?.clientToken.orEmpty())
          val descriptorsRepository = paymentMethodDescriptorsRepository as PaymentMethodDescriptorsDataRepository
          val listener = descriptorsRepository.paymentMethodsDataSource.get()
            .mapLatest { configuration -> descriptorsRepository.mapToDescriptors(configuration) }
            .mapLatest { descriptors ->
              val paymentMethodType = paymentMethodRepository.getPaymentMethod().paymentMethodType
              // first throws NoSuchElementException when no descriptor matches the payment method
              // type.
              descriptors.first { it.config.type == paymentMethodType }
            }
          listener.first().run {
            val resolver = additionalInfoResolver
            if (resolver is RetailOutletsCheckoutAdditionalInfoResolver) {
              // Retail outlet resolvers read the retailer name during resolve, so it is set first;
              // it stays null when no outlet is selected.
              resolver.retailerName =
                (retailerOutletsRepository as RetailOutletDataRepository).selectedRetailOutlet?.name
              resolver.resolve(clientTokenHolder)
            } else additionalInfoResolver?.resolve(clientTokenHolder)
          }
        }
        else -> {
          null
        }
      }
    return with(CheckoutAdditionalInfoMapper) { input.toPaymentParams(additionalInfo) }
  }
}
