/*
 * Screen that finds each Lottie animation in the app's assets, at the root or one folder down, and
 * plays it on an endless loop inside a container. The cached binding is created on first use in
 * onViewCreated and cleared in onDestroyView, so a recreated view gets a fresh binding.
 */
package com.zensarix.business.ui.debug

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.hhyu.neuron.R
import com.zensarix.business.view.fragment.BaseFragment
import databinding.DialogDebugLottieBinding

class DebugLottieDialog : BaseFragment() {
    override val layoutResId: Int = R.layout.dialog_debug_lottie

    /**
     * Binds on first access, so it must not be touched before the view exists; the binding is kept
     * until that view is destroyed.
     */
    private var _binding: DialogDebugLottieBinding? = null
    private val binding: DialogDebugLottieBinding
        get() = _binding ?: DialogDebugLottieBinding.bind(requireView())
        .apply {
            setLifecycleOwner(viewLifecycleOwner)
        }.also { _binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = "Debug lottie"

        // An empty path lists the root asset names; a null result skips the scan and leaves the
        // container empty.
        val assetManager = requireContext().assets
        assetManager.list("")?.let { files ->
            val lotties = mutableListOf<String>()
            // Collect top-level animations and those one folder deep, in asset order
            files.forEach { filename ->
                if (filename.contains(".lottie")) {
                    lotties.add(filename)
                } else {
                    // Other names are listed as folders; plain files list nothing and are skipped.
                    // For example, folder anim holding a.lottie and b.json adds anim/a.lottie.
                    val subFiles = assetManager.list(filename)
                    if (!subFiles.isNullOrEmpty()) {
                        val subItems = subFiles.filter { sub -> sub.contains(".lottie") }
                            .map { found -> "$filename/$found" }
                        if (subItems.isNotEmpty()) {
                            lotties.addAll(subItems)
                        }
                    }
                }
            }
            lotties.forEach {
                val view = LottieAnimationView(requireContext())
                view.setAnimation(it)
                // Each view starts again from its first frame when it finishes, with no limit on
                // repeats.
                view.repeatMode = LottieDrawable.RESTART
                view.repeatCount = LottieDrawable.INFINITE
                view.playAnimation()
                binding.container.addView(view)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
    }

}
