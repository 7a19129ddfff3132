// Stand-in for the Primer Android SDK's use-case parameter type (the SDK is not served); the
// in-tree params classes implement it.
package io.primer.android.internal

interface UseCaseParams
