/*
 * Runs the owning use case with a null argument and returns its Result.
 */
package io.primer.android.internal

internal class ResultContinuation(private val owner: CoroutineUseCase) {
  suspend operator fun invoke(): Result<Any?> {
    return owner(null)
  }
}
