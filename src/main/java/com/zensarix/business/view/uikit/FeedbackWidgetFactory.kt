/*
 * Turns a FeedbackWidgetModel's type string into a new, empty widget built with the given context.
 * Matching is exact and case-sensitive, and an unknown or null type returns null, so callers must
 * skip such models. The returned widget has no data yet; the caller assigns it afterwards.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import com.zensarix.business.model.FeedbackWidgetModel

object FeedbackWidgetFactory {

    const val WIDGET_TYPE_GROUP_CHECKBOX = "GROUP_CHECKBOX"
    const val WIDGET_TYPE_GROUP_INPUT = "GROUP_INPUT"
    const val WIDGET_TYPE_DATE_TIME = "DATE_TIME"
    /**
     * "CITY" and "CITY_LIST" are separate types that map to different picker widgets.
     */
    const val WIDGET_TYPE_SERVICE_CITY = "CITY"
    const val WIDGET_TYPE_ADD_IMAGE = "IMAGE"
    const val WIDGET_TYPE_TRIP_SELECT = "TRIP_SELECT"
    const val WIDGET_TYPE_DROPDOWN_MENU = "DROPDOWN_MENU"
    const val WIDGET_TYPE_DESCRIPTION = "DESCRIPTION"
    const val WIDGET_TYPE_CITY_LIST="CITY_LIST"

    fun providerWidget(context: Context, model: FeedbackWidgetModel): FeedbackWidget? {
        return when (model.type) {
            WIDGET_TYPE_GROUP_CHECKBOX -> GroupCheckBoxWidget(context)
            WIDGET_TYPE_GROUP_INPUT -> GroupInputTextWidget(context)
            WIDGET_TYPE_ADD_IMAGE -> AttachedImageWidget(context)
            WIDGET_TYPE_DATE_TIME -> DateTimePickWidget(context)
            WIDGET_TYPE_SERVICE_CITY -> ServiceCityPickWidget(context)
            WIDGET_TYPE_TRIP_SELECT -> TripSelectWidget(context)
            WIDGET_TYPE_DROPDOWN_MENU -> DropDownMenuWidget(context)
            WIDGET_TYPE_DESCRIPTION -> DescriptionWidget(context)
            WIDGET_TYPE_CITY_LIST -> CityListPickWidget(context)
            else -> null
        }
    }
}
