package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife

/**
 * Base of the data-binding dialogs: inflates [getLayoutResId] and hands over to [initView] once
 * the view exists, so subclasses may bind requireView() there.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        // The older dialogs bind their ButterKnife views here, before initView runs.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Like super.show, but committed allowing state loss; an IllegalStateException leaves the
     * dialog unshown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }
}
