/*
 * Lists the session's cities and saves the chosen one. CityAdapter renders the list and holds the
 * selection. A tapped city comes back through onCitySelected and is stored in the adapter. On OK,
 * the selected city's code is written to AppState, CityUpdateEvent is posted on the default
 * EventBus and the screen closes.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.event.CityUpdateEvent
import com.zensarix.business.model.City
import com.zensarix.business.view.adapter.CityAdapter
import com.zensarix.business.util.AppState
import com.zensarix.business.util.SessionManager
import com.zensarix.business.view.adapter.CitySelectionListener
import org.greenrobot.eventbus.EventBus

class CityListActivity : BaseActivity(), CitySelectionListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, CityListActivity::class.java)
    }

    @BindView(R.id.country_recycle_list)
    lateinit var countryRecyclerView: RecyclerView

    @BindView(R.id.btn_okay)
    lateinit var btnOkay: TextView

    private var adapter: CityAdapter? = null

    override fun getLayoutId() = R.layout.activity_choose_country

    override fun getScreenName() = "city_screen"

    override fun init() {
        val cities = SessionManager.instance.cities
        adapter = CityAdapter(this, this)
        // A null city list leaves the adapter empty.
        cities?.let { adapter!!.setCities(it) }

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_divider)!!)
        countryRecyclerView.addItemDecoration(dividerItemDecoration)
        countryRecyclerView.layoutManager = LinearLayoutManager(this)
        countryRecyclerView.setHasFixedSize(true)
        countryRecyclerView.adapter = adapter
    }

    @OnClick
    fun onOkayClicked() {
        // Cleared on every OK tap, even when no city is selected and the screen stays open.
        SessionManager.instance.setCityUpdated(false)
        // With no selection, nothing else happens and the activity stays open.
        adapter?.selectedCity?.let { selectedCity ->
            AppState.instance.setCityCode(selectedCity.code)
            // Notify listeners of the newly chosen city
            EventBus.getDefault().post(CityUpdateEvent)
            finish()
        }
    }

    override fun onCitySelected(city: City) {
        // The adapter keeps the choice, and onOkayClicked reads it back from there.
        adapter?.setSelectedCity(city)
    }
}
