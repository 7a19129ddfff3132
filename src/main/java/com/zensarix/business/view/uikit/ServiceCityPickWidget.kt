/*
 * Form field that shows a city name and opens a dropdown list of cities when tapped.
 * renderViewByData builds the view: it sets the title, fills in the default text and attaches the
 * adapter. Each tap flips serviceCityViewState, and updateView then applies that state. When a
 * list item is picked, onServiceCityItemSelected stores the city, writes its name into the field,
 * calls contentChangeDelegate and folds the list.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.hhyu.neuron.R
import com.zensarix.business.model.City
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.adapter.ServiceCityAdapter

import databinding.LayoutWidgetCityServiceSelectBinding

open class ServiceCityPickWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedbackWidget(context, attrs, defStyleAttr), OnServiceCityClickListener {

    /**
     * Starts folded. Every change to this field is followed by updateView, which applies the
     * visibility, shadow and title styling for the new state.
     */
    private var serviceCityViewState = ServiceCityViewState.FOLD
    /**
     * Set either by getDefaultCity, from the user's saved city code, or by a pick from the list.
     * It is null when nothing matches or when the "Other country" entry is picked.
     */
    protected var mSelectedCity: City? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this widget.
     */
    private val binding = DataBindingUtil.inflate<LayoutWidgetCityServiceSelectBinding>(
        LayoutInflater.from(context),
        R.layout.layout_widget_city_service_select,
        this,
        true
    )

    private fun initView() {
        // The title is shown only when data has one. Otherwise tvTitle keeps the visibility its
        // layout gives it.
        data?.title?.let {
            binding.tvTitle.text = it
            binding.tvTitle.visibility = VISIBLE
        }
        renderDefaultText()
        initCityServiceAdapter()
        // The whole widget is the click target, and each tap toggles between folded and unfolded.
        setOnClickListener {
            onServiceCityClicked()
        }
    }

    private fun onServiceCityClicked() {
        serviceCityViewState = when (serviceCityViewState) {
            ServiceCityViewState.FOLD -> ServiceCityViewState.UNFOLD
            ServiceCityViewState.UNFOLD -> ServiceCityViewState.FOLD
        }
        updateView()
    }

    private fun renderDefaultText() {
        // Without a placeholder the field is pre-filled with the default city, so getWidgetValue
        // returns a name before any pick. With a placeholder only the hint is set and the text
        // stays empty.
        if (data?.placeholder == null) {
            binding.selectContent.text = getDefaultCity()
        } else {
            binding.selectContent.setHint(data?.placeholder)
        }
    }

    private fun updateShadowUI(visible: Boolean) {
        // The outline provider and elevation together draw a shadow around the list. Clearing both
        // when hidden leaves no shadow once the list is GONE.
        if (visible) {
            binding.RVCitySelect.outlineProvider =
                TweakableOutlineProvider(
                    resources.getDimensionPixelOffset(R.dimen.button_radius).toFloat(),
                    1f,
                    1f,
                    0,
                    0
                )
            binding.RVCitySelect.elevation = 10.0f
        } else {
            binding.RVCitySelect.outlineProvider = null
            binding.RVCitySelect.elevation = 0f
        }
    }

    private fun updateView() {
        when (serviceCityViewState) {
            ServiceCityViewState.FOLD -> {
                binding.containerCityInfo.visibility = GONE
                binding.RVCitySelect.visibility = GONE
                updateShadowUI(false)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_font_gray))
                (ContextCompat.getDrawable(context, R.mipmap.ic_triangle_grey) as Drawable).let { drawable ->
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    // setCompoundDrawables uses the drawable's bounds as given, so the setBounds
                    // call just above is needed or the icon would have no size.
                    binding.tvTitle.setCompoundDrawables(null,null, drawable, null)
                }
            }
            ServiceCityViewState.UNFOLD -> {
                binding.containerCityInfo.visibility = VISIBLE
                binding.RVCitySelect.visibility = VISIBLE
                updateShadowUI(true)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                (ContextCompat.getDrawable(context, R.mipmap.ic_triangle_orange) as Drawable).let { drawable ->
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    binding.tvTitle.setCompoundDrawables(null,null, drawable, null)
                }
            }
        }
    }

    private fun initCityServiceAdapter() {
        // Passing this as the listener routes item clicks back into onServiceCityItemSelected.
        val adapter = ServiceCityAdapter(context)
        adapter.setData(getCityList())
        adapter.setListener(this)
        binding.RVCitySelect.adapter = adapter

        binding.RVCitySelect.setHasFixedSize(true)
        binding.RVCitySelect.layoutManager = LinearLayoutManager(binding.RVCitySelect.context)
    }

    open fun getCityList(): List<City>? {
        // Copying into a mutable list lets the extra entry be appended without touching the
        // AppSettings list. For example, cities [A, B] gives [A, B, Other country], and null
        // cities gives only [Other country], whose code is null.
        val cities = AppSettings.getInstance().cities?.toMutableList() ?: mutableListOf()
        cities.add(City(null, "Other country"))
        return cities
    }

    open fun getDefaultCity(): String? {
        // Matches the user's saved city code. If there is no match, the first city's name is
        // returned while mSelectedCity stays null. If there are no cities at all, the result is
        // null.
        mSelectedCity = AppSettings.getInstance().cities?.find {
            it.code == SharedPreferenceMgr.getInstance().user?.city
        }
        return mSelectedCity?.name ?: AppSettings.getInstance().cities?.firstOrNull()?.name
    }

    override fun getType(): String = "CITY"

    override fun getRequiredTitleView(): TextView {
        return binding.tvRequiredTitle
    }

    override fun getWidgetValue(): Any? {
        // Returns the field's text, not the City object, so callers get a name or an empty value.
        return binding.selectContent.text
    }

    override fun renderViewByData() {
        initView()
    }

    /**
     * mSelectedCity and the text are set before the delegate runs, so during the callback
     * getWidgetValue returns the picked city.
     */
    override fun onServiceCityItemSelected(city: City?) {
        mSelectedCity = city
        binding.selectContent.setText(city?.name)
        contentChangeDelegate?.invoke(this)
        // The list is folded directly rather than toggled, so it always ends closed whatever its
        // state was.
        serviceCityViewState = ServiceCityViewState.FOLD
        updateView()
    }
}
