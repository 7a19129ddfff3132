/*
 * Keeps its own copy of the cities, which setData replaces, and binds one text row per city. The
 * view holder gets the listener and handles the tap itself. The listener is read in
 * onCreateViewHolder, so setListener should run before rows are first created; holders made
 * earlier keep the listener they already had.
 */
package com.zensarix.business.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.City
import com.zensarix.business.view.holder.ServiceCityViewHolder
import com.zensarix.business.view.uikit.OnServiceCityClickListener

/**
 * The city list that the feedback form's city picker unfolds; a tapped row is passed to the
 * listener.
 */
class ServiceCityAdapter(private val context: Context) : RecyclerView.Adapter<ServiceCityViewHolder>() {

    private val cities = mutableListOf<City>()

    private var listener: OnServiceCityClickListener? = null

    /** A null list shows no cities. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<City>?) {
        cities.clear()
        // The list is cleared before the null check, so a null list also drops the previous
        // cities.
        list?.let { cities.addAll(it) }
        notifyDataSetChanged()
    }

    fun setListener(listener: OnServiceCityClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceCityViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_simple_text, parent, false)
        return ServiceCityViewHolder(view, listener)
    }

    override fun getItemCount() = cities.size

    override fun onBindViewHolder(holder: ServiceCityViewHolder, position: Int) {
        holder.bindCity(cities[position])
    }
}
