package io.primer.android.internal

/**
 * Wraps an error message paired with contextual details for structured handling.
 *
 * @property message Human-readable error message describing the failure.
 * @property context Detailed context information about the error.
 */
class ContextualError(val message: String, override val context: ErrorDetails) : BaseError(0)
