/*
 * Holds the payment flow's state machine and two observable event streams, one for state and one
 * for side effects, and keeps the current state in the saved state handle so it can be restored.
 * Subclasses must call initializeStateMachine before reading stateMachine or sessionIntent, since
 * both throw until assigned. It picks a graph from the payment method type, the session intent and
 * the implementation type.
 */
package io.primer.android.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.primer.android.PrimerSessionIntent
import kotlin.properties.Delegates

internal abstract class BasePaymentViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val stateMutableFlow = ObservableEvent()
    private val sideEffectMutableFlow = ObservableEvent()

    val sideEffects: ObservableEvent
        get() = sideEffectMutableFlow
    val state: ObservableEvent
        get() = stateMutableFlow
    var stateMachine: StateMachine by Delegates.notNull()
        private set
    var sessionIntent: PrimerSessionIntent by Delegates.notNull()
        private set

    abstract fun handleIntent(intent: Intent): Unit
    abstract fun createInitialState(): InitialState
    /**
     * Stores under CURRENT_STATE_KEY, the same key initializeStateMachine reads when no initial
     * state is passed.
     */
    fun saveState(value: InitialState) = savedStateHandle.set(CURRENT_STATE_KEY, value)

    open fun initializeStateMachine(
        paymentMethodImplementationType: PaymentMethodImplementationType,
        paymentMethodType: String,
        sessionIntent: PrimerSessionIntent,
        initialState: InitialState?,
    ) {
        // A state restored from the saved state handle wins over a freshly created one
        val startState = initialState ?: savedStateHandle.get<InitialState>(CURRENT_STATE_KEY)
            ?: createInitialState()
        // Google Pay and PayPal are matched by type name whatever the implementation type, and
        // PayPal then splits by intent, so VAULT gives PayPalVaultGraphInit. Any other type gets
        // IPay88GraphInit only for IPAY88_SDK, and DefaultGraphInit otherwise.
        stateMachine =
            when (paymentMethodType) {
                PaymentMethodType.GOOGLE_PAY.name -> StateMachine.build(GooglePayGraphInit(startState))
                PaymentMethodType.PAYPAL.name -> {
                    when (sessionIntent) {
                        PrimerSessionIntent.CHECKOUT -> StateMachine.build(PayPalCheckoutGraphInit(startState))
                        PrimerSessionIntent.VAULT -> StateMachine.build(PayPalVaultGraphInit(startState))
                    }
                }
                else -> {
                    when (paymentMethodImplementationType) {
                        PaymentMethodImplementationType.IPAY88_SDK -> StateMachine.build(IPay88GraphInit(startState))
                        else -> StateMachine.build(DefaultGraphInit(startState))
                    }
                }
            }
        this.sessionIntent = sessionIntent
    }

    /**
     * Does nothing by default, so subclasses that need to react to a selection must override it.
     */
    open fun onPaymentMethodSelected(paymentMethodType: String, sessionIntent: PrimerSessionIntent) { }

    companion object {
        const val CURRENT_STATE_KEY = "CURRENT_STATE"
    }
}
