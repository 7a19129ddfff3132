/*
 * Uses the same fragment_covid_page layout as CovidIndexFragment but fills it with fixed welcome
 * strings. It needs no arguments, so newInstance takes none.
 */
package com.zensarix.business.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hhyu.neuron.R

/**
 * First page of the COVID alert: the welcome text before the index pages.
 */
class WelcomeCovidFragment : Fragment() {

    /**
     * The texts come straight from string resources every time the view is created, so no state
     * has to survive recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_covid_page, container, false).apply {
            findViewById<TextView>(R.id.tv_covid_title).setText(R.string.label_covid_welcome_title)
            findViewById<TextView>(R.id.tv_covid_description).setText(R.string.label_covid_welcome_desc)
        }

    companion object {
        fun newInstance() = WelcomeCovidFragment()
    }
}
