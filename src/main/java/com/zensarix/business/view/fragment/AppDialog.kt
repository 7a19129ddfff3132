package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.zensarix.business.view.activity.BaseActivity

/**
 * Base of the ButterKnife dialogs: inflates [getLayoutId], binds the annotated views and then
 * calls [initView]. The bindings are released when the view is destroyed.
 */
abstract class AppDialog : DialogFragment() {

    private var unbinder: Unbinder? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView(bundle: Bundle?)

    open fun showLoading() {
        (activity as? BaseActivity)?.onShowLoading()
    }

    open fun hideLoading() {
        (activity as? BaseActivity)?.onHideLoading()
    }

    /**
     * Drops the views a subclass keeps for its view; called from onDestroyView.
     */
    open fun clearViewCache() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        initView(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        unbinder = null
        clearViewCache()
    }
}
