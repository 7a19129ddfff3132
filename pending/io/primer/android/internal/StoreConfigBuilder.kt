/*
 * Configures a state builder by setting its initial state and then registering seven state
 * classes. Each class is paired with an InputValidator for that class and the transform that
 * handles it. Registration follows the fixed order below.
 */
package io.primer.android.internal

internal class StoreConfigBuilder(private val initialState: InitialState) :
  (StateBuilder) -> Unit {

  override fun invoke(builder: StateBuilder) {
    builder.initialState = initialState
    builder.state(
      InputValidator(SetupState::class.java),
      transform = ::setupTransform
    )
    builder.state(
      InputValidator(SendEventState::class.java),
      transform = ::sendEventTransform
    )
    builder.state(
      InputValidator(PaymentMethodDataState::class.java),
      transform = ::paymentMethodDataTransform
    )
    builder.state(
      InputValidator(PaymentMethodProcessedState::class.java),
      transform = ::paymentMethodProcessedTransform
    )
    // RedirectDetails is routed to the client-session creation transform rather than one named
    // after it.
    builder.state(
      InputValidator(RedirectDetails::class.java),
      transform = ::createClientSessionTransform
    )
    builder.state(
      InputValidator(PaymentMethodTokenState::class.java),
      transform = ::paymentMethodTokenTransform
    )
    builder.state(
      InputValidator(ProcessingResultState::class.java),
      transform = ::processingResultTransform
    )
  }
}
