package io.primer.android.internal

/**
 * Suspending work that passes the parent's [StoreOwner.loggerHelper] together with [key] to `logInfo`.
 */
internal class ClientSessionSuspendFlowState(
    private val parent: StoreOwner,
    private val key: String,
) {
    /**
     * The body makes no suspending call, so the redundant-modifier warning is suppressed.
     */
    @Suppress("RedundantSuspendModifier")
    suspend fun invoke() {
        parent.loggerHelper.logInfo(key)
    }
}
