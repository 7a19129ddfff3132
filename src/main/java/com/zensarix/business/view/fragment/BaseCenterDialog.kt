/*
 * Base class for centered dialog fragments that follows the same path as the bottom-sheet base. A
 * subclass names its layout, onCreateView inflates it at full size and binds ButterKnife views,
 * and onViewCreated then calls initView. onCreate also applies the CustomDialog style before the
 * dialog is built.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife

import com.hhyu.neuron.R

abstract class BaseCenterDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(getLayoutResId(), container, false)
        // Replaces the params derived from the container, so the root always requests match-parent
        // in both dimensions.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, to take effect; every
        // subclass gets CustomDialog unless its own onCreate sets another after this (LoadingDotDialog).
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) { // super.show(manager, tag) 源码中有同样的实现，这里捕捉异常，避免应用崩溃
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Committing with state loss lets the dialog be added after the host saved its state.
            // If the transaction still throws IllegalStateException, it is swallowed and no dialog
            // appears.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

}
