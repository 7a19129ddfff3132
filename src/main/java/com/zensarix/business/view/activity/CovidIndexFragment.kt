/*
 * Inflates the shared COVID page layout and fills its title and description from one entry of
 * CovidPageSource, chosen by the "index" argument that newInstance puts in the fragment's
 * arguments.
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
 * One page of the COVID alert, showing the page of [CovidPageSource] at the "index" argument.
 */
class CovidIndexFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was built without arguments, and an index
        // outside 0..2, since there are three pages, throws from the list lookup.
        val page = CovidPageSource.getPages()[requireArguments().getInt("index")]
        return inflater.inflate(R.layout.fragment_covid_page, container, false).apply {
            findViewById<TextView>(R.id.tv_covid_title).setText(page.title)
            findViewById<TextView>(R.id.tv_covid_description).setText(page.description)
        }
    }

    companion object {
        /**
         * The index is kept in the arguments bundle so that it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(index: Int) = CovidIndexFragment().apply {
            arguments = Bundle().apply { putInt("index", index) }
        }
    }
}
