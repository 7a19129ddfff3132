package com.zensarix.business.view.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.hhyu.neuron.R

/**
 * The row at the end of a paged list: shows "Loading…" while the next page loads and offers a
 * retry after a failed load; it is hidden once the end is reached.
 */
class LoadMoreAdapter(private val context: Context) : TrailingLoadStateAdapter<LoadMoreAdapter.LoadMoreViewHolder>() {

    class LoadMoreViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder {
        val textView = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
        }
        return LoadMoreViewHolder(textView)
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        holder.textView.visibility = if (loadState is LoadState.NotLoading && loadState.endOfPaginationReached) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (loadState is LoadState.Error) {
            holder.textView.text = context.getString(R.string.label_retry)
            holder.textView.setOnClickListener { invokeFailRetry() }
        } else {
            holder.textView.text = context.getString(R.string.label_load_more)
            holder.textView.setOnClickListener(null)
        }
    }
}
