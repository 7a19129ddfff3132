/*
 * Shows a centered dialog whose one button, beginCheck, closes it, and then runs whatever callback
 * the caller set through setOnDismissCallback. The view binding is created lazily from the
 * dialog's own view, so initView is where it is first read. The inner view gets a
 * rounded-rectangle outline and is clipped to it, which rounds its corners.
 */
package com.zensarix.business.ui.trip.parking

import com.zensarix.business.view.fragment.BaseCenterDialog
import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import com.hhyu.neuron.R
import com.zensarix.business.extension.setSafeClickListener
import databinding.DialogParkingCheckBinding

class ParkingCheckDialog : BaseCenterDialog() {

    companion object {
        fun newInstance() = ParkingCheckDialog()
    }

    private val layoutResId = R.layout.dialog_parking_check

    /**
     * requireView() throws while the dialog has no view, so this must first be read after the view
     * exists; lazy then keeps that first binding.
     */
    private val binding: DialogParkingCheckBinding by lazy {
        DialogParkingCheckBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    private var onDismissCallback: (() -> Unit)? = null

    override fun getLayoutResId(): Int = layoutResId

    override fun initView(savedInstanceState: Bundle?) {
        binding.beginCheck.setSafeClickListener { dismiss() }
        binding.view.run {
            clipToOutline = true

            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Width and height are read when the outline is computed, so the rounded
                    // rectangle matches the view's size at that moment.
                    val r = requireContext().resources.getDimension(R.dimen.dp_8)
                    outline.setRoundRect(0, 0, view.width, view.height, r)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every close, not only the beginCheck button; with no
        // callback set, nothing extra happens.
        onDismissCallback?.invoke()
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        this.onDismissCallback = callback
    }
}
