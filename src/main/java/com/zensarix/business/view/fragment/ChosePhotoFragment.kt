/*
 * Shows the device's images in a three-column grid and lets the user pick photos to upload, within
 * a limit that also counts photos already uploaded. onViewCreated attaches the listeners, builds
 * the grid and adapter over mediaList, then starts the image query; the loader's callback refills
 * that list and notifies the adapter, so the adapter must exist before loading. Each MediaEntity
 * holds its own isSelected flag, and the multipleChoice field mirrors the adapter's mode, with the
 * enter and exit helpers keeping both and the multiple-choice icon in step. The upload button
 * posts the selected entities to the activity-scoped CameraShareViewModel.
 */
package com.zensarix.business.view.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.extension.getDimenPixels
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.MediaLoader
import com.zensarix.business.view.adapter.MediaAdapter
import com.zensarix.business.view.adapter.OnMediaClickListener
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.viewmodels.CameraShareViewModel
import databinding.FragmentChosePhotoBinding

class ChosePhotoFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_chose_photo
    /**
     * Binds to requireView(), so the first access must come after the view exists; initListeners,
     * called from onViewCreated, is the first use.
     */
    private val binding by lazy { FragmentChosePhotoBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner } }
    private val viewModel: CameraShareViewModel by activityViewModels()
    /**
     * Is refilled in place and never reassigned; it is the list handed to MediaAdapter, and the
     * selection counts below are taken from it.
     */
    private val mediaList = arrayListOf<MediaEntity>()

    private var adapter: MediaAdapter? = null
    private var multipleChoice = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        initListeners()
        initRecyclerView()
        loadPhotos()
    }

    private fun initListeners() {
        binding.btnUpload.setOnSafeClickListener {
            // Nothing is posted while the adapter is null, but an empty selection is still posted
            // as an empty list; postValue delivers it asynchronously to observers.
            adapter?.dataList?.filter { mediaData -> mediaData.isSelected }
                ?.let { selected -> viewModel.mediaList.postValue(selected) }
        }
        binding.btnSelect.setOnClickListener { onSelectButtonClick(it) }
        binding.ivCamera.setOnSafeClickListener { findNavController().navigateUp() }
        // Does the same as a long press on a grid item: switch the adapter into multiple-choice
        // mode and show the tap-to-select hint.
        binding.ivMultipleChoice.setOnSafeClickListener { enterMultipleChoiceMode().also { setHintText(getString(R.string.label_tap_photo_to_select)) }  }
    }

    private fun enterMultipleChoiceMode() {
        multipleChoice = true
        adapter?.setMultipleChoice(true)
        binding.ivMultipleChoice.visibility = GONE
        adapter?.notifyDataSetChanged()
    }

    private fun exitMultipleChoiceMode() {
        multipleChoice = false
        adapter?.setMultipleChoice(false)
        binding.ivMultipleChoice.visibility = VISIBLE
        adapter?.notifyDataSetChanged()
    }

    /**
     * In multiple-choice mode this button acts as cancel, clearing every selection before leaving
     * the mode; otherwise it navigates back.
     */
    private fun onSelectButtonClick(view: View?) {
        if (multipleChoice) {
            adapter?.dataList?.forEach { mediaData -> mediaData.isSelected = false }
            adapter?.notifyDataSetChanged()
            exitMultipleChoiceMode()
            setHintText(getString(R.string.label_select_photos))
        } else {
            findNavController().navigateUp()
        }
    }

    private fun setHintText(s: String?) {
        binding.tvHint.text = s
    }

    private fun loadPhotos() {
        MediaLoader(requireContext()).queryImages(this) { images ->
            mediaList.clear()
            mediaList.addAll(images.map { MediaEntity(it) })
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initRecyclerView() {
        binding.recycleview.layoutManager = GridLayoutManager(binding.recycleview.context, 3)
        val spacing = binding.recycleview.context.getDimenPixels(R.dimen.dp_6)
        // Each cell gets half the gap on every side, so neighbours end up a full gap apart; if
        // dp_6 resolves to 12 px, each side gets 6, neighbours are 12 apart and the outer edges
        // get 6.
        val halfSpacing = spacing.shr(1)
        binding.recycleview.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = halfSpacing
                    outRect.right = halfSpacing
                    outRect.top = halfSpacing
                    outRect.bottom = halfSpacing
                }
            }
        )

        // multipleChoice is still false here, so the grid starts in single-choice mode.
        adapter = MediaAdapter(mediaList, multipleChoice)
        binding.recycleview.adapter = adapter
        adapter?.setOnMediaClickListener(object : OnMediaClickListener {
            override fun onPreviewRequested(mediaEntity: MediaEntity) {
                showSinglePreview(mediaEntity)
            }

            override fun onItemClick(mediaEntity: MediaEntity, position: Int) {
                onPhotoClicked(mediaEntity, position)
            }
        })
        // Returning true consumes the long press.
        adapter?.setOnItemLongClickListener { view, position ->
            enterMultipleChoiceMode()
            setHintText(getString(R.string.label_tap_photo_to_select))
            return@setOnItemLongClickListener true
        }
    }

    private fun showSinglePreview(mediaEntity: MediaEntity) {
        // Entities without a path cannot be previewed and are ignored.
        mediaEntity.path ?: return
        val preview = binding.photoPreview
        preview.setButtonText(getString(R.string.label_select))
        preview.loadImage(mediaEntity.path)
        preview.visibility = VISIBLE
        preview.selectedPhotoCallback = select@{
            // Only an unselected photo is checked against the limit; with uploadedPhotoCount 2 the
            // allowance is 3, so with 3 already selected, 3 + 1 > 3 shows the dialog and nothing
            // changes.
            if (!mediaEntity.isSelected && mediaList.count { it.isSelected } + 1 > 5 - AppSettings.uploadedPhotoCount) {
                HomeDialogManager.showOverPhotoLimitDialog(requireActivity())
                return@select
            }
            mediaEntity.isSelected = true
            val position = adapter?.dataList?.let {
                it.indexOf(mediaEntity)
            }
            position?.let { adapter?.notifyItemChanged(it) }
            enterMultipleChoiceMode()
            setHintText(getString(R.string.label_select_num, mediaList.count { it.isSelected }))
            binding.llUpload.visibility = VISIBLE
        }
    }

    private fun onPhotoClicked(mediaEntity: MediaEntity, position: Int) {
        mediaEntity.path ?: return
        // The flag is toggled before counting, so count already includes this click.
        mediaEntity.isSelected = !mediaEntity.isSelected
        val count = mediaList.count { it.isSelected }
        // When the last selection is removed the upload bar is left as it is; only the hint and
        // this item are refreshed.
        if (count == 0) {
            setHintText(getString(R.string.label_tap_photo_to_select))
            adapter?.notifyItemChanged(position)
            return
        }
        // Up to five photos in total, counting the ones already uploaded
        if (count > 5 - AppSettings.uploadedPhotoCount) {
            // With uploadedPhotoCount 4 the allowance is 1, so a second selection gives count 2 >
            // 1; the flag is reverted and the method returns without notifying the adapter.
            HomeDialogManager.showOverPhotoLimitDialog(requireActivity())
            mediaEntity.isSelected = false
            return
        } else {
            binding.llUpload.visibility = VISIBLE
        }
        setHintText(getString(R.string.label_select_num, count))
        adapter?.notifyItemChanged(position)
    }

}
