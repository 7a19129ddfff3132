/*
 * Drives the bank-selection screen from a flow of BanksStep values, toggling loading, error, list
 * and content views on the binder and feeding retrieved banks to its adapter. Steps other than
 * Loading or BanksRetrieved change nothing.
 */
package io.primer.android.internal

import android.view.View
import io.primer.android.components.manager.banks.composable.BanksStep
import kotlinx.coroutines.flow.FlowCollector

internal class BanksStepCollector(
    private val viewBinder: BanksViewBinder
) : FlowCollector<BanksStep> {
    override suspend fun emit(value: BanksStep) {
        if (value is BanksStep.Loading) {
            // Cleared so the binder holds no bank list until the next BanksRetrieved step arrives.
            viewBinder.banks = null
            viewBinder.baseBinding.loadingView.visibility = View.VISIBLE
            viewBinder.baseBinding.errorLayout.errorLayoutParent.visibility = View.GONE
        } else if (value is BanksStep.BanksRetrieved) {
            viewBinder.baseBinding.loadingView.visibility = View.GONE
            viewBinder.baseBinding.errorLayout.errorLayoutParent.visibility = View.GONE

            val adapter = viewBinder.adapter
            // Each domain bank becomes a BankItem carrying only id, name and icon URL.
            val banks = value.banks.map {
                BankItem(
                    id = it.id,
                    name = it.name,
                    iconUrl = it.iconUrl
                )
            }
            viewBinder.banks = banks
            adapter.items = banks

            viewBinder.baseBinding.banksList.visibility = View.VISIBLE
            viewBinder.baseBinding.errorLayout.errorLayoutParent.visibility = View.GONE
            viewBinder.baseBinding.contentView.visibility = View.VISIBLE
        }
    }
}
