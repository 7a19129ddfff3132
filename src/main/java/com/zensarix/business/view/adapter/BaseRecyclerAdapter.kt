/*
 * Generic RecyclerView adapter that inflates one layout for every row and holds a mutable list of
 * models. Each row is bound in one of two ways. If a (view, position) lambda was given to a
 * constructor or to onBindViewHolder(lambda), that lambda does all the binding. Otherwise the
 * subclass's bindData override gets the model at that position. Click and long-click listeners are
 * attached once per holder and look up the row's position when the event fires. setData replaces
 * the list contents in place and refreshes every row.
 */
package com.zensarix.business.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerAdapter<M>(
    @LayoutRes val itemLayoutId: Int
) : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {
    /**
     * Taken from the parent of the most recently created holder, so it is null until the first
     * onCreateViewHolder call; subclasses read it inside bindData.
     */
    protected var mContext: Context? = null
    /**
     * A constructor stores the caller's list by reference, so setData's clear and addAll also
     * change that caller's list.
     */
    private var dataList: MutableList<M>? = null
    private var onBindData: ((view: View, position: Int) -> Unit)? = null
    var onItemClickListener: ((M) -> Unit)? = null
    /**
     * The default returns false, so long presses are not consumed until a handler is assigned.
     */
    var onItemLongClickListener: (view: View, position: Int) -> Boolean = { _, _ -> false }

    open fun bindData(itemView: View, model: M, position: Int) {
    }

    fun getDataList(): MutableList<M>? {
        return dataList
    }

    // Negative positions fall back to the first item.
    private fun getItem(position: Int): M? {
        val newPosition = if (position>0) position else 0
        return dataList?.get(newPosition)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val view: View = itemView
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: Collection<M>?): Boolean {
        // The list is created on first use. A null argument still clears the rows and returns
        // false. For example, setData(listOf(a, b)) returns true, while setData(emptyList())
        // clears the rows and returns false because addAll changed nothing.
        if (dataList == null) {
            dataList = ArrayList()
        }
        dataList?.run {
            // The argument is copied before clear(), so passing getDataList() back in keeps its
            // items instead of emptying them first.
            val items = list?.toList()
            clear()
            if (items != null) {
                val add = addAll(items)
                notifyDataSetChanged()
                return add
            }
            notifyDataSetChanged()
        }
        return false
    }

    /**
     * A binding lambda registered here takes precedence over bindData for every row bound
     * afterwards.
     */
    fun onBindViewHolder(onBindData: (view: View, position: Int) -> Unit) {
        this.onBindData = onBindData
    }

    constructor(@LayoutRes layoutRes: Int, dataList: MutableList<M>?) : this(layoutRes) {
        this.dataList = dataList
    }

    constructor(@LayoutRes layoutRes: Int, onBindData: (view: View, position: Int) -> Unit) : this(layoutRes) {
        this.onBindData = onBindData
    }

    constructor(
        @LayoutRes layoutRes: Int,
        dataList: MutableList<M>?,
        onBindData: (view: View, position: Int) -> Unit
    ) : this(layoutRes) {
        this.dataList = dataList
        this.onBindData = onBindData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        val vh = ViewHolder(view)
        mContext = parent.context
        vh.itemView.setOnClickListener {
            // The position is read at click time because the holder may have moved since it was
            // created; it is NO_POSITION while a layout change is pending.
            val clickedPosition = vh.absoluteAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            @Suppress("UNCHECKED_CAST")
            onItemClickListener?.invoke(getItem(clickedPosition) as M)
        }
        vh.itemView.setOnLongClickListener {
            val longClickedPosition = vh.absoluteAdapterPosition
            // For NO_POSITION this short-circuits to false, so the handler is not called and the
            // press is not consumed.
            longClickedPosition != RecyclerView.NO_POSITION && onItemLongClickListener(it, longClickedPosition)
        }
        return vh
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When a lambda is present, the early return skips getItem and bindData entirely.
        onBindData?.let {
            it(holder.itemView, position)
            return
        }
        // A null model, whether from a null list or a null element, leaves the view bound as
        // before.
        val data = getItem(position)
        data?.let {
            bindData(
                holder.itemView,
                it,
                position
            )
        }
    }
}
