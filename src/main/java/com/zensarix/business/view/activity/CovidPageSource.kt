package com.zensarix.business.view.activity

import androidx.annotation.StringRes
import com.hhyu.neuron.R

/**
 * The pages of the COVID alert that follow its welcome page, in the order they are shown.
 */
object CovidPageSource {

    class Page(@StringRes val title: Int, @StringRes val description: Int)

    private val pages = listOf(
        Page(R.string.label_covid_page_clean_title, R.string.label_covid_page_clean_desc),
        Page(R.string.label_covid_page_mask_title, R.string.label_covid_page_mask_desc),
        Page(R.string.label_covid_page_distance_title, R.string.label_covid_page_distance_desc)
    )

    fun getPages(): List<Page> = pages
}
