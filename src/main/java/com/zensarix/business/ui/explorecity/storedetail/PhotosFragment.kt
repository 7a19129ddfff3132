/*
 * Shows a store's photos in a two-column grid and opens a gallery at the tapped photo. newInstance
 * puts the list into the arguments and onCreate reads it into images. onViewCreated then runs
 * setupViews, which picks between grid and empty view, attaches a WorkAdapter holding the same
 * list, adds spacing and wires the click handler. The click position indexes the same list that is
 * passed to the gallery.
 */
package com.zensarix.business.ui.explorecity.storedetail

import com.hhyu.neuron.R
import com.zensarix.business.view.fragment.BaseFragment2
import com.zensarix.business.ui.explorecity.ItemListAdapter
import databinding.PhotosBinding
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.extension.launchIntent
import com.zensarix.business.model.PhotoView
import com.zensarix.business.ui.explorecity.personcollect.WorkAdapter
import com.zensarix.business.ui.gallery.GalleryActivity

class PhotosFragment : BaseFragment2<PhotosBinding>(PhotosBinding::inflate) {

    private var images: ArrayList<PhotoView>? = null
    private lateinit var workAdapter: WorkAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            images = it.getParcelableArrayList("images")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The grid is visible by default. Only a non-null empty list switches to the empty view,
        // so a null list shows an empty grid instead.
        requireBinding().recyclerView.visibility = View.VISIBLE
        requireBinding().emptyView.visibility = View.GONE
        images?.let {
            if (it.isEmpty()) {
                requireBinding().recyclerView.visibility = View.GONE
                requireBinding().emptyView.visibility = View.VISIBLE
            }
        }
        workAdapter = WorkAdapter(requireContext())
        requireBinding().recyclerView.layoutManager = GridLayoutManager(activity, 2)
        requireBinding().recyclerView.adapter = workAdapter
        requireBinding().recyclerView.setHasFixedSize(true)
        requireBinding().recyclerView.addItemDecoration(GridSpacingItemDecoration())
        // The adapter gets the same list object, so adapter positions match indexes into images
        // for the gallery.
        images?.let {
            workAdapter.setItems(it)
        }
        workAdapter.setItemClickListener(object : ItemListAdapter.ItemClickListener {
            override fun onItemClick(position: Int, data: Any?) {
                // Clicks do nothing when images is null. The event is tracked before the gallery
                // intent is built.
                images?.let {
                    Analytics.trackEvent("Video Shop Detail Image Clicked")
                    val intent = GalleryActivity.createIntent(
                        requireContext(), "", "", it, position
                    )
                    intent.launchIntent(requireContext())
                }
            }

        })
    }

    // Half the spacing on each side, so neighbouring columns are one full spacing apart
    inner class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Read once for each decoration and truncated to whole pixels, so the fragment must be
         * attached when setupViews runs.
         */
        private val spacing =
            resources.getDimension(R.dimen.gridSpacing).toInt()
        /**
         * Halving rounds down: a spacing of 9 gives 4, so columns end up 8 apart.
         */
        private val halfSpacing = spacing shr 1

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            with(outRect) {
                left = halfSpacing
                right = halfSpacing
                top = 0
                // A bottom of twice the half spacing keeps the vertical gap equal to the
                // horizontal one (8 for a spacing of 9). Top stays 0, so only bottom offsets
                // separate rows.
                bottom = halfSpacing * 2
            }
        }
    }

    companion object Factory {
        /**
         * A null list is stored as null, which leaves images null and shows an empty grid with no
         * empty view.
         */
        fun newInstance(images: ArrayList<PhotoView>?) = PhotosFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("images", images)
            }
        }
    }
}
