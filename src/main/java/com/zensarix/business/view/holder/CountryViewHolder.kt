/*
 * Holds one row of a country selection list: bindCountry stores the country and shows its name and
 * check state, and a tap on the item view toggles the checkbox locally and passes the stored
 * country to the listener.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zensarix.business.model.Country
import com.hhyu.neuron.R
import com.zensarix.business.view.adapter.CountrySelectionListener

class CountryViewHolder(itemView: View, private val listener: CountrySelectionListener) :
    RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tv_country_name)
    lateinit var txCountryName: TextView

    @BindView(R.id.country_check_indicator)
    lateinit var cbCountryView: CheckBox

    private var country: Country? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindCountry(country: Country, status: Boolean) {
        this.country = country
        txCountryName.text = country.name
        cbCountryView.isChecked = status
    }

    @OnClick(R.id.item_country)
    fun onItemClicked() {
        cbCountryView.isChecked = !cbCountryView.isChecked
        // Before any bindCountry call the country is null, and a tap only toggles the checkbox.
        country?.run { listener.onCountrySelected(this) }
    }

}
