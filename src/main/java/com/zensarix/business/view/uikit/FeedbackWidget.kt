/*
 * Base for feedback form widgets, built by FeedbackWidgetFactory. Assigning data makes the
 * subclass render itself through renderViewByData and then fills the required-title view. Key,
 * validity and visibility are derived from data, isRequired and the subclass's getWidgetValue.
 * requiredTitle and isRequired should be set before data, because the title is only rendered from
 * data's setter.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.model.FeedbackWidgetModel

abstract class FeedbackWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),
    FeedbackWidgetInterface {

    /**
     * Set through setContentChange; subclasses can call it to report that their content changed.
     */
    protected var contentChangeDelegate: ((FeedbackWidget) -> Unit)? = null

    init {
        init(context)
    }

    /**
     * Inflates and binds the widget's own layout; runs in the constructor, before the subclass's
     * fields are set up.
     */
    protected open fun init(context: Context) {
    }

    var data: FeedbackWidgetModel? = null
        set(value) {
            field = value
            renderViewByData()
            renderRequiredTitle()
        }
    protected abstract fun getRequiredTitleView(): TextView?

    var requiredTitle: String? = null
    var isRequired: Boolean = false

    abstract fun renderViewByData()

    fun setContentChange(param: (FeedbackWidget) -> Unit) {
        contentChangeDelegate = param
    }

    override fun getKey(): String? = data?.key

    /**
     * For example, an optional widget with a null value is valid, while a required one with a null
     * value is not.
     */
    override fun isValidate(): Boolean = getWidgetValue() != null || !isRequired

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(trip: FeedbackTrip?) {
        // Widgets with no vehicle type show for every trip; for an e-bike trip only "EBIKE"
        // widgets show, and for any other trip or a null trip, "EBIKE" widgets are hidden.
        visibility = if (isShareFeedbackWidget()) {
            VISIBLE
        } else {
            if (trip?.isEBikeTrip() == true) {
                if (isEBikeFeedbackWidget()) VISIBLE else GONE
            } else {
                if (isEBikeFeedbackWidget()) GONE else VISIBLE
            }
        }
    }

    private fun renderRequiredTitle() {
        getRequiredTitleView()?.text = requiredTitle
        getRequiredTitleView()?.visibility = if (isRequired) VISIBLE else GONE
    }

    private fun isEBikeFeedbackWidget() = data?.vehicleType == "EBIKE"

    /**
     * Also true when data itself is null, so a widget without data counts as shared and stays
     * visible.
     */
    private fun isShareFeedbackWidget() = (data?.vehicleType == null)
}
