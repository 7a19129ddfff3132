/*
 * Ignores its possibly null Boolean argument and refreshes the target list.
 */
package io.primer.android.internal

internal class BooleanResultHandler(private val target: ListRefresher) :
    Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        target.refresh()
    }
}
