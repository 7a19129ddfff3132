package com.zensarix.business.view.fragment

import com.hhyu.neuron.R

/**
 * The docs tab of the capture step: the camera shows through it, with the hint to fit the whole
 * document in the frame.
 */
class TakeDocsPhotoFragment : BaseFragment() {

    companion object {
        fun newInstance() = TakeDocsPhotoFragment()
    }

    override val layoutResId = R.layout.fragment_take_docs_photo
}
