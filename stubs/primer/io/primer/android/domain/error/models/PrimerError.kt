// Stand-in for the Primer Android SDK v2 public API (headless universal checkout): only the members
// the Flutter host calls. A plain payment stand-in: it knows no payment methods and never completes a
// payment; every submission is answered with an error.
package io.primer.android.domain.error.models

open class PrimerError(val errorId: String, val description: String, val recoverySuggestion: String?)
