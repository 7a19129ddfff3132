package com.zensarix.business.view.holder

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.zensarix.business.model.Country
import ye.CountrySelectionListener

class CountryViewHolder(itemView: View, private val listener: CountrySelectionListener) :
    RecyclerView.ViewHolder(itemView) {

    @BindView
    lateinit var txCountryName: TextView

    @BindView
    lateinit var cbCountryView: CheckBox

    private var country: Country? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * status sets the checkbox, and the label shows the country name.
     */
    fun bindCountry(country: Country, status: Boolean) {
        this.country = country
        txCountryName.text = country.name
        cbCountryView.isChecked = status
    }

    @OnClick
    fun onItemClicked() {
        // The checkbox flips before the listener is told. Clicks before the first bind send no
        // callback.
        cbCountryView.isChecked = !cbCountryView.isChecked
        country?.run { listener.onCountrySelected(this) }
    }

}
