/*
 * Base class for bottom-sheet dialog fragments in which each subclass supplies a layout resource
 * and an initView hook. onCreateView inflates that layout at full size and binds ButterKnife
 * views. onViewCreated then calls initView, so the bound views are ready there.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager

import butterknife.ButterKnife

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(getLayoutResId(), container, false)
        // Overrides the params the inflater took from the container, so the root asks for
        // match-parent width and height whatever its layout XML declares.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /**
     * Runs on every view creation, including after recreation, and gets the saved state bundle, or
     * null on first creation.
     */
    abstract fun initView(savedInstanceState: Bundle?)

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) { // super.show(manager, tag) 源码中有同样的实现，这里捕捉异常，避免应用崩溃
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // This commit still goes through after the host has saved its state, but changes made
            // after that save may be lost on restore.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
        }
    }

}
