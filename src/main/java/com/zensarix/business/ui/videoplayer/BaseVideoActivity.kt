package com.zensarix.business.ui.videoplayer

import android.os.Bundle
import androidx.lifecycle.Observer
import com.zensarix.business.extension.observe
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * Base of the video screens: the screen segment name is tracked whenever the screen starts, and
 * the view models' loading flags drive the loading indicator.
 */
abstract class BaseVideoActivity : BaseActivity() {

    abstract fun getScreenSegmentName(): String

    abstract fun getNeuronViewModels(): List<NeuronViewModel>

    override fun getAnalyticsName(): String? = getScreenSegmentName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNeuronViewModels().forEach { viewModel ->
            observe(viewModel.loading, Observer { isLoading ->
                if (isLoading) onShowLoading() else onHideLoading()
            })
        }
    }
}
