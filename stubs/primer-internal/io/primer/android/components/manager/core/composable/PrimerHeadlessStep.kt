// Stand-in for the Primer Android SDK's headless component step type (the SDK is not served); the
// in-tree BanksStep and PrimerHeadlessSteppable build on it.
package io.primer.android.components.manager.core.composable

interface PrimerHeadlessStep
