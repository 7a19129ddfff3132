/*
 * Shows a city's name in a simple text row. Taps on the row's root are reported to the optional
 * listener with the bound city, which may be null.
 */
package com.zensarix.business.view.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R

import com.zensarix.business.model.City
import com.zensarix.business.view.uikit.OnServiceCityClickListener

class ServiceCityViewHolder(itemView: View, private val listener: OnServiceCityClickListener?) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.root_item_simple_text)
    lateinit var rootItemServiceCity: View
    @BindView(R.id.tv_simple_text)
    lateinit var txServiceCity: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindCity(city: City?) {
        // A null city or a null name leaves the text empty.
        txServiceCity.text = city?.name
        rootItemServiceCity.setOnClickListener {
            listener?.onServiceCityItemSelected(city)
        }
    }
}
