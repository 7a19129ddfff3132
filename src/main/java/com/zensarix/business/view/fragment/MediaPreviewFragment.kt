/*
 * Shows one MediaEntity's image in a dialog with cancel and optional delete buttons. newInstance
 * stores the entity in the arguments, onCreate reads it back into media, and onViewCreated loads
 * its path with Glide and wires the buttons. Deletion is reported through onDeleteListener, which
 * the caller assigns after creating the fragment.
 */
package com.zensarix.business.view.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.hhyu.neuron.R
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.util.DeviceInfo
import databinding.FragmentMeidaPreviewBinding

class MediaPreviewFragment : DialogFragment(R.layout.fragment_meida_preview) {

    /**
     * Bound lazily from the fragment's view, so it must first be read at or after onViewCreated;
     * requireView throws before that.
     */
    private val binding by lazy {
        FragmentMeidaPreviewBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    var onDeleteListener : ((MediaEntity?) -> Unit) ?= null

    private var media : MediaEntity ?= null

    companion object {
        @JvmStatic fun newInstance(media: MediaEntity) : MediaPreviewFragment {
            return MediaPreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("PARAM_MEDIA", media)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoTitle)
        // A missing bundle, a missing key or, below API 33, a value that is not a MediaEntity all
        // leave media null.
        media = arguments?.let { bundle ->
            if (DeviceInfo.isAtLeastTiramisu()) {
                if (bundle.containsKey("PARAM_MEDIA"))
                    bundle.getSerializable("PARAM_MEDIA", MediaEntity::class.java)
                else
                    null
            } else {
                if (bundle.containsKey("PARAM_MEDIA"))
                    (bundle.getSerializable("PARAM_MEDIA") as? MediaEntity)
                else
                    null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // The button shows only when media is non-null and canDelete is true; a null media counts
        // as false.
        binding.btDelete.visibility = if (media?.canDelete ?: false) View.VISIBLE else View.GONE
    }

    private fun bindViews() {
        Glide.with(this)
            .load(media?.path)
            .into(binding.ivMedia)
        binding.btCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btDelete.setOnClickListener {
            // The dialog is dismissed first, then the listener gets the same media, which may be
            // null.
            dismissAllowingStateLoss()
            onDeleteListener?.invoke(media)
        }
    }

}
