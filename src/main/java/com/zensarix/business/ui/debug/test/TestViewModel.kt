package com.zensarix.business.ui.debug.test

import com.zensarix.business.viewmodels.NeuronViewModel

/**
 * The view model that the debug UI test screen and its fragment share; it holds no data of its
 * own, only the loading and error state of [NeuronViewModel].
 */
class TestViewModel : NeuronViewModel()
