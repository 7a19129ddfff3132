/*
 * Handles a pay-button click. A non-null id posts ERROR to the view status; null first tracks a
 * pay-button click event for the current payment place and then submits the state.
 */
package io.primer.android.internal

internal class PayButtonClickHandler(
    private val viewModel: ListRefresher
) : (String?) -> Unit {

    override fun invoke(id: String?) {
        if (id != null) viewModel.state.status.postValue(ViewStatus.ERROR) else {
            viewModel.getAnalytics().track(
                io.primer.android.internal.TrackingEvent(
                    io.primer.android.internal.EventType.CLICK,
                    io.primer.android.internal.ElementType.BUTTON,
                    viewModel.paymentPlace.toPlace(), io.primer.android.internal.PlaceType.PAY
                )
            )
            viewModel.state.submit()
        }
    }

}
