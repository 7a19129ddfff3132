// Stand-in for the Primer Android SDK's validation result base (the SDK is not served); the
// in-tree ExceptionError extends it.
package io.primer.android.internal

internal abstract class ValidationResult
