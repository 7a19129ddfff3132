/*
 * Holds one row of a city selection list: bindCity stores the city and shows its code and check
 * state, and a tap on the row flips the checkbox and reports the stored city to the listener.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.City
import com.zensarix.business.view.adapter.CitySelectionListener

class CityViewHolder(itemView: View, private val listener: CitySelectionListener) :
    RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tv_country_name)
    lateinit var txCountryName: TextView

    @BindView(R.id.country_check_indicator)
    lateinit var cbCountryView: CheckBox

    private var city: City? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindCity(city: City, status: Boolean) {
        this.city = city
        txCountryName.text = city.code
        cbCountryView.isChecked = status
    }

    /**
     * With no id given, ButterKnife attaches this handler to the bound root view, so the whole row
     * is the tap target.
     */
    @OnClick
    fun onItemClicked() {
        cbCountryView.isChecked = !cbCountryView.isChecked
        city?.run { listener.onCitySelected(this) }
    }

}
