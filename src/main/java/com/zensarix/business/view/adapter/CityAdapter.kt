/*
 * Keeps its own copy of the cities given to setCities, together with the selected city. Each bind
 * asks CityViewHolder to draw the row checked when the row's code matches the selected city's
 * code. Taps go from the holder straight to the listener; the adapter's selection changes only
 * through setSelectedCity.
 */
package com.zensarix.business.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hhyu.neuron.R
import com.zensarix.business.model.City
import com.zensarix.business.view.holder.CityViewHolder

/**
 * The city list of the debug screen. One city at a time is selected; its row is the only one
 * shown checked.
 */
class CityAdapter(private val context: Context, private val listener: CitySelectionListener) :
    RecyclerView.Adapter<CityViewHolder>() {

    private val cities = mutableListOf<City>()

    var selectedCity: City? = null
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun setCities(list: List<City>) {
        // The list is cleared and refilled rather than stored, so later changes to the caller's
        // list do not reach the adapter.
        cities.clear()
        cities.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedCity(city: City) {
        selectedCity = city
        // Every row is redrawn because both the newly selected row and the previously selected row
        // change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
        return CityViewHolder(view, listener)
    }

    override fun getItemCount() = cities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        val city = cities[position]
        // Matching by code rather than by object keeps the right row checked after setCities
        // replaces the list with new City objects.
        holder.bindCity(city, city.code == selectedCity?.code)
    }
}
