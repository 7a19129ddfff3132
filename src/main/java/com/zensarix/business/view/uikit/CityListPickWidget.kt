/*
 * City picker whose choices come from the widget data's items, and whose value is the selected
 * city's id.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import com.zensarix.business.model.City
import com.zensarix.business.model.FeedbackWidgetItem

class CityListPickWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :  ServiceCityPickWidget(context, attrs, defStyleAttr) {

    override fun getCityList(): List<City>? {
        val cityPickItemList: List<FeedbackWidgetItem> = data?.items ?: return null
        val arrayList = mutableListOf<City>()

        cityPickItemList.forEach {
            // A missing title becomes an empty name.
            arrayList.add(City(name = it.title ?: "", id = it.id))
        }

        return arrayList
    }
    override fun getDefaultCity(): String?{
        // This also sets the selection to the first item; with no items, the selection has an
        // empty name and a null id.
        val item = data?.items?.firstOrNull()
        mSelectedCity = City(name = item?.title ?: "", id = item?.id)
        return item?.title
    }

    override fun getWidgetValue(): Long? = mSelectedCity?.id

    override fun getType(): String = "CITY_LIST"
}
