/*
 * Holds a retail outlet in a mutable nullable field, which stays null until assigned. It takes
 * remote and local data sources plus a dispatcher that defaults to Dispatchers.IO, and
 * @JvmOverloads lets Java callers omit that dispatcher.
 */
package io.primer.android.internal

import io.primer.android.domain.rpc.retailOutlets.models.RetailOutlet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class RetailOutletRepository2 @JvmOverloads constructor(
    private val remoteRetailOutletBankDataSource: RemoteRetailOutletBankDataSource,
    private val localRetailOutletDataSource: LocalRetailOutletDataSource,
    private val localConfigurationDataSource: LocalConfigurationDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RetailOutletRepository {
    var retailOutlet: RetailOutlet? = null
}
