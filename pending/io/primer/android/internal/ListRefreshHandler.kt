/*
 * Drops the selected values it receives and only asks its owner to refresh.
 */
package io.primer.android.internal

private class ListRefreshHandler<T : Any>(
    private val owner: ListRefresher<T>
) : (List<T>) -> Unit {
    override fun invoke(selectedValues: List<T>) {
        owner.refresh()
    }
}
