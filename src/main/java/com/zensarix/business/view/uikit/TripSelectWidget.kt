/*
 * A feedback-form widget that lets the user pick one trip from a foldable list and reports the
 * chosen trip's id as its value. Assigning feedbackTrips builds a fresh TripListAdapter, registers
 * the widget as its listener and redraws the selected-trip row. A click on the widget toggles
 * tripsViewState, and updateView then shows or hides the list, its divider and its shadow, and
 * recolours the title. A pick from the adapter arrives in onTripItemSelected, which stores it,
 * folds the list and notifies contentChangeDelegate. Tapping the selected-trip row opens
 * TripReceiptActivity for that trip.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSingleClickListener
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.ui.trip.receipt.TripReceiptActivity
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.view.adapter.TripListAdapter
import databinding.LayoutWidgetTripSelectBinding
import java.util.Locale

class TripSelectWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FeedbackWidget(context, attrs, defStyleAttr), OnTripSelectClickListener {

    /**
     * Inflated with attachToRoot true, so the layout becomes this widget's child.
     */
    private val binding: LayoutWidgetTripSelectBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_widget_trip_select, this, true)

    init {
        // A click anywhere on the widget that is not consumed by a child flips between folded and
        // unfolded.
        setOnClickListener { onSelectTripTitleClicked() }
        // Only the selected-trip row opens the receipt; nothing happens until a trip with an id
        // has been picked.
        binding.viewSelectTrip.rootItemTrip.setOnSingleClickListener { onTripSelectArrowClick() }
    }

    override fun getType(): String = "TRIP_SELECT"

    override fun getRequiredTitleView(): TextView = binding.tvRequired

    /**
     * The current selection, set only by onTripItemSelected. While it is null the row shows the
     * none label.
     */
    private var defaultSelectedTrip: FeedbackTrip? = null

    var feedbackTrips: List<FeedbackTrip> = mutableListOf()
        set(value) {
            // The extra entry is added only when data exists and required is exactly false; null
            // data keeps the list unchanged. The default FeedbackTrip at index 0 counts as no
            // choice wherever isNotNone() is checked.
            field = if (data?.required == false) {
                val listFeedbackTrip = value.toMutableList()
                listFeedbackTrip.add(0, FeedbackTrip())
                listFeedbackTrip
            } else {
                value
            }
            // Every assignment rebuilds the adapter, so the list is replaced rather than merged.
            initView()
        }

    val selectedFeedbackTrip: FeedbackTrip?
        get() = defaultSelectedTrip

    private fun initView() {
        binding.tvTitle.text = data?.title
        val adapter = TripListAdapter(context)
        if (feedbackTrips.isNotEmpty()) {
            adapter.setTrips(feedbackTrips)
        }
        setTripAdapter(adapter)
    }

    private var tripsViewState = TripsViewState.FOLD

    private fun onSelectTripTitleClicked() {
        tripsViewState = when (tripsViewState) {
            TripsViewState.FOLD -> TripsViewState.UNFOLD
            TripsViewState.UNFOLD -> TripsViewState.FOLD
        }

        updateView()
    }

    private fun onTripSelectArrowClick() {
        // A null selection or a null id skips the launch.
        defaultSelectedTrip?.id?.toLong()?.let { context.startActivity(TripReceiptActivity.createIntent(context, it)) }
    }

    private fun setTripAdapter(adapter: TripListAdapter) {
        adapter.setListener(this)
        binding.rvTrips.apply {
            this.adapter = adapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
        }

        updateSelectTripView()
    }

    private fun updateSelectTripView() {
        val trip = defaultSelectedTrip
        // The none placeholder from the optional list takes the same branch as having no selection
        // at all.
        if (trip != null && trip.isNotNone()) {
            // A real trip must carry startTime, because the !! throws on null; likewise a finished
            // trip must carry finalAmount.
            val dateTime: String = DateFormatter.format(trip.startTime!!, DateFormatter.defaultFormat())
            val updateDayOfWeek: String = dateTime.substringBefore('|').lowercase(Locale.ENGLISH)
            // Only the text before the first '|' is lowercased, so "MON|08:30" becomes
            // "mon|08:30". A string without '|' comes back unchanged, because replaceBefore
            // returns the input when the delimiter is missing.
            val updateDateTime: String = dateTime.replaceBefore('|', updateDayOfWeek)

            binding.viewSelectTrip.apply {
                tvTripDate.text = updateDateTime
                tvTripAmount.text = if (trip.isOngoing()) {
                    context.getString(R.string.label_ongoing_trip)
                } else {
                    CurrencyFormatter.format(trip.finalAmount!!)
                }
                ivTripSelectArrow.visibility = if (trip.isOngoing()) GONE else VISIBLE
            }
        } else {
            binding.viewSelectTrip.apply {
                tvTripDate.text = context.getString(R.string.label_none)
                tvTripAmount.text = ""
                ivTripSelectArrow.visibility = GONE
            }
        }
    }

    private fun updateShadowUI(on: Boolean) {
        if (on) {
            val radius = binding.rvTrips.resources
                .getDimensionPixelOffset(R.dimen.button_radius).toFloat()
            // Scale 1 and no shift, so the shadow follows the list's background bounds, with
            // corners rounded to button_radius.
            binding.rvTrips.outlineProvider = TweakableOutlineProvider(radius)
            binding.rvTrips.elevation = 10f
        } else {
            binding.rvTrips.outlineProvider = null
            binding.rvTrips.elevation = 0f
        }
    }

    private fun updateView() {
        when (tripsViewState) {
            TripsViewState.FOLD -> {
                binding.viewTripsDivider.visibility = View.GONE
                binding.rvTrips.visibility = View.GONE
                updateShadowUI(false)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_font_gray))
                // setCompoundDrawables draws with the drawable's own bounds, which is why
                // setBounds is called first. The cast throws if the resource cannot be loaded.
                val selectedIcon = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_grey) as Drawable
                selectedIcon.setBounds(0, 0, selectedIcon.minimumWidth, selectedIcon.minimumHeight)
                binding.tvTitle.setCompoundDrawables(null, null, selectedIcon, null)
            }
            TripsViewState.UNFOLD -> {
                binding.viewTripsDivider.visibility = View.VISIBLE
                binding.rvTrips.visibility = View.VISIBLE
                updateShadowUI(true)
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                val selectedIcon = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_orange) as Drawable
                selectedIcon.setBounds(0, 0, selectedIcon.minimumWidth, selectedIcon.minimumHeight)
                binding.tvTitle.setCompoundDrawables(null, null, selectedIcon, null)
            }
        }
    }

    override fun renderViewByData() {
    }

    /**
     * Yields tripId only for a real pick. No selection or the placeholder gives null.
     */
    override fun getWidgetValue(): Any? = defaultSelectedTrip?.takeIf { it.isNotNone() }?.tripId

    override fun onTripItemSelected(trip: FeedbackTrip?) {
        tripsViewState = TripsViewState.FOLD
        defaultSelectedTrip = trip
        // The delegate runs after the new selection is stored, so getWidgetValue already returns
        // the new trip's id.
        contentChangeDelegate?.invoke(this)
        updateView()
        updateSelectTripView()
    }
}
