package com.zensarix.business.ui.shop.redeem

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the shop offer redeem screen: the loading flags of the screen's view models drive the
 * loading indicator, the latest emission winning.
 */
abstract class ShopRedeemBaseActivity : BaseActivity() {

    abstract fun getViewModels(): List<NeuronViewModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModels().forEach { viewModel ->
            observe(viewModel.loading, Observer { isLoading ->
                if (isLoading) onShowLoading() else onHideLoading()
            })
        }
    }
}
