/*
 * Passes the error's message to the callback, or null without an error, and posts ERROR status
 * only for a non-null error.
 */
package io.primer.android.internal

internal class ErrorMessageHandler(
  private val onErrorMessage: (String?) -> Unit,
  private val viewModel: CheckoutViewModel
) : (Error?) -> Unit {

  override fun invoke(error: Error?) {
    onErrorMessage.invoke(error?.message)
    if (error != null) viewModel.viewStatus.postValue(ViewStatus.ERROR)
  }
}
