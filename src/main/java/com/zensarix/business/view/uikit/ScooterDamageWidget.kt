/*
 * Lets the user tick damaged scooter parts in a feedback form using eight fixed checkboxes. init
 * inflates the layout and binds the views. renderViewByData fills the group title and box labels
 * from data, storing each item's id in its box's tag. getWidgetValue reads those tags back from
 * the checked boxes. Any check change passes this widget to contentChangeDelegate.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.hhyu.neuron.R

class ScooterDamageWidget : FeedbackWidget {

    @BindView(R.id.tv_group_title)
    lateinit var txGroupTitle : TextView
    @BindView(R.id.scooter_malfunction_acc)
    lateinit var scooterMalAccItem: CheckBox
    @BindView(R.id.scooter_malfunction_handlebar)
    lateinit var scooterMalHandlebar: CheckBox
    @BindView(R.id.scooter_malfunction_brakes)
    lateinit var scooterMalBrakes: CheckBox
    @BindView(R.id.scooter_malfunction_dashboard)
    lateinit var scooterMalDashboard: CheckBox
    @BindView(R.id.scooter_malfunction_horn)
    lateinit var scooterMalHorn: CheckBox
    @BindView(R.id.scooter_malfunction_light)
    lateinit var scooterMalLight: CheckBox
    @BindView(R.id.scooter_malfunction_mudguard)
    lateinit var scooterMalMudguard: CheckBox
    @BindView(R.id.scooter_malfunction_steer)
    lateinit var scooterMalSteer: CheckBox
    /**
     * Order sets the pairing with data items: box i shows items[i].
     */
    private val checkBoxViews = listOf(scooterMalAccItem, scooterMalHandlebar, scooterMalBrakes, scooterMalDashboard,
            scooterMalHorn, scooterMalLight, scooterMalMudguard, scooterMalSteer)

    constructor(context: Context) : super(context) {}
    constructor(context: Context, set: AttributeSet?) : super(context, set) {}
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {}

    override fun getType(): String {
        return "SCOOTER_DAMAGE"
    }

    override fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_scooter_malfunction, this)
        ButterKnife.bind(this)
    }

    override fun renderViewByData() {
        initView()
    }

    override fun getWidgetValue(): Any? {
        // Example: boxes 1 and 3 checked with tags 12 and 40 give [12, 40]; a checked box with no
        // tag is skipped, and a tag that is not a whole number makes toLong throw.
        val bipList = ArrayList<Long>()
        for (checkBox in checkBoxViews) {
            if (checkBox.isChecked && checkBox.tag != null) {
                bipList.add(checkBox.tag.toString().toLong())
            }
        }
        // No checked ids returns null rather than an empty list.
        return if (bipList.size > 0) {
            bipList
        } else null
    }

    override fun getRequiredTitleView(): TextView? {
        // Looked up by id on each call; null if the layout has no such view.
        return findViewById(R.id.tvRequiredTitle)
    }

    private fun initView() {
        txGroupTitle.text = data?.title
        for (i in checkBoxViews.indices) {
            // Boxes past the end of items, and all boxes with null data or items, are left with
            // a null title and tag.
            val item = data?.items?.getOrNull(i)
            checkBoxViews[i].text = item?.title
            checkBoxViews[i].tag = item?.id
            // Setting a new listener on each render replaces the old one, so repeated renders do
            // not stack callbacks; it fires on changes made in code too.
            checkBoxViews[i].setOnCheckedChangeListener { _, _ -> contentChangeDelegate?.invoke(this@ScooterDamageWidget)}
        }
    }
}
