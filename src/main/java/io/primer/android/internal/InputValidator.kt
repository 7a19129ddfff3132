package io.primer.android.internal

internal class InputValidator constructor(val type: Class<*>) {
  /**
   * Exact class match, so instances of a subclass of type fail this first rule.
   */
  private val validators: MutableList<(Any) -> Boolean> = mutableListOf(
    { any -> any::class.java == type })

  /**
   * Checks whether the given value is valid according to the rules defined by the InputValidator. If the given value is valid, the method returns `true`. Otherwise, it returns `false`.
   *
   * @param value the value to be validated.
   * @return `true` if the given value is valid according to the rules defined by the InputValidator, or `false` otherwise.
   */
   fun isValid(value: Any): Boolean {
    // Every rule must pass; evaluation stops at the first rule that returns false.
    return validators.all { it(value) }
  }
}
