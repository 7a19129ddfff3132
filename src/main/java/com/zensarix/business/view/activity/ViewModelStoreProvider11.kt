/*
 * Returns the activity's ViewModelStore, reading it from the activity each time it is invoked.
 */
package com.zensarix.business.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider11(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore

}
