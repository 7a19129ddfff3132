/*
 * Shows passes in a RecyclerView between optional header and footer views, with positions running
 * headers first, then passes, then footers. Header and footer views are stored under view types
 * from two key ranges, so onCreateViewHolder can wrap the stored view for a given type. Each pass
 * row is bound with the current active and future passes, the listener, whether its position is
 * selected, and a collapse flag. Every update redraws all rows, and all updates except
 * updateSelectedCellUI set the collapse flag.
 */
package com.zensarix.business.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.Pass
import com.zensarix.business.view.holder.BasePassCellViewHolder
import com.zensarix.business.view.holder.PassCellViewHolder
import com.zensarix.business.view.holder.PassHeaderAndFooterViewHolder

class PassCellAdapter(private val context: Context) :
    RecyclerView.Adapter<BasePassCellViewHolder>() {

    private val mHeaderViews = SparseArrayCompat<View>()
    private val mFooterViews = SparseArrayCompat<View>()
    private var passList: MutableList<Pass> = ArrayList()
    /**
     * This is an adapter position that counts headers, because onBindViewHolder compares it with
     * the raw position.
     */
    private var selectedIndex = 0
    private var collapseAllCells = false
    private var activePass: Pass? = null
    private var futurePass: Pass? = null

    companion object {
        /**
         * Header and footer types stay distinct from each other, and from the pass rows' default
         * type 0, only while fewer than 100000 headers are added.
         */
        private const val BASE_ITEM_TYPE_HEADER = 100000
        private const val BASE_ITEM_TYPE_FOOTER = 200000
    }

    private fun isHeaderViewPosition(position: Int): Boolean {
        return position < getHeaderCount()
    }

    private fun isFooterViewPosition(position: Int): Boolean {
        return position >= getHeaderCount() + passList.size
    }

    fun addHeaderView(view: View) {
        // The key is the count before insertion plus the base, so headers get 100000, 100001 and
        // so on in the order they are added; keyAt(position) in getItemViewType relies on this
        // ordering.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view)
    }

    fun addFooterView(view: View) {
        mFooterViews.put(mFooterViews.size() + BASE_ITEM_TYPE_FOOTER, view)
    }

    private fun getFooterCount(): Int = mFooterViews.size()

    private fun getHeaderCount(): Int = mHeaderViews.size()

    var passClickedListener: OnPassOperationListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePassCellViewHolder {
        return if (mHeaderViews.get(viewType) != null) {
            val headerView = mHeaderViews.get(viewType, View(context))
            PassHeaderAndFooterViewHolder(headerView)
        } else if (mFooterViews.get(viewType) != null) {
            val footView = mFooterViews.get(viewType, View(context))
            PassHeaderAndFooterViewHolder(footView)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_pass, parent, false)
            return PassCellViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isHeaderViewPosition(position)) {
            return mHeaderViews.keyAt(position)
        } else if (isFooterViewPosition(position)) {
            // With 2 headers and 3 passes, position 6 gives footer index 6-2-3 = 1, so its type is
            // 200001.
            return mFooterViews.keyAt(position - getHeaderCount() - passList.size)
        }
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int = getHeaderCount() + passList.size + getFooterCount()

    override fun onBindViewHolder(holder: BasePassCellViewHolder, position: Int) {
        if (isHeaderViewPosition(position) || isFooterViewPosition(position)) {
            // Header and footer views are bound by their owners
        } else {
            // Entries sharing an id with the active or future pass are swapped for that object.
            // The future pass is checked last, so it wins if both match.
            var passViewModel = passList[position - getHeaderCount()]

            if (activePass != null && activePass?.id == passViewModel.id) {
                passViewModel = activePass!!
            }

            if (futurePass != null && futurePass?.id == passViewModel.id) {
                passViewModel = futurePass!!
            }

            holder.populate(
                passViewModel,
                activePass,
                futurePass,
                passClickedListener,
                selectedIndex == position,
                collapseAllCells
            )
        }
    }

    fun updateSelectedPass(pass: Pass) {
        collapseAllCells = true
        // A pass that is not in the list gives -1 plus the header count, which is below every pass
        // row position, so no row shows as selected.
        selectedIndex = getRowIndexByPass(pass)
        notifyDataSetChanged()
    }

    fun updateActivePass(activePass: Pass?) {
        collapseAllCells = true
        this.activePass = activePass
        notifyDataSetChanged()
    }

    fun updateFuturePass(futurePass: Pass?) {
        collapseAllCells = true
        this.futurePass = futurePass
        notifyDataSetChanged()
    }

    fun setData(data: List<Pass>) {
        collapseAllCells = true
        passList.clear()
        passList.addAll(data)

        // Both passes are replaced from the new data and become null when nothing matches.
        // selectedIndex moves only when an active pass exists; for example, one header and the
        // active pass at index 2 give 3.
        activePass = data.firstOrNull { it.isActive }
        futurePass = data.firstOrNull { it.isFuturePass }
        val activeViewModel = passList.firstOrNull { it.isActive }
        activeViewModel?.let {
            selectedIndex = passList.indexOf(activeViewModel) + getHeaderCount()
        }
        notifyDataSetChanged()
    }

    fun getRowIndexByPass(pass: Pass): Int {
        return passList.indexOf(pass) + getHeaderCount()
    }

    fun updateSelectedCellUI(index: Int) {
        collapseAllCells = false
        selectedIndex = index
        notifyDataSetChanged()
    }
}
