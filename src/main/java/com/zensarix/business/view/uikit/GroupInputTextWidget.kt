/*
 * Renders a titled group of text inputs, one row per data item, as a feedback widget and reports
 * the non-blank entries as its value. addInputTextItem inflates each row, labels it, tags its
 * EditText with the item id and tracks it in inputTextWidgets. Every edit calls
 * contentChangeDelegate with the whole widget, and getWidgetValue later turns the tracked fields
 * into FeedbackInputModel entries.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.hhyu.neuron.R
import com.zensarix.business.model.FeedbackInputModel
import com.zensarix.business.model.FeedbackWidgetItem
import databinding.GroupInputBinding

class GroupInputTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FeedbackWidget(context, attrs, defStyleAttr) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val binding = DataBindingUtil.inflate<GroupInputBinding>(
        layoutInflater,
        R.layout.layout_widget_group_input,
        this,
        true
    )

    /**
     * The group has no single required view; each row sets its own tv_required label from
     * requiredTitle.
     */
    override fun getRequiredTitleView(): TextView? {
        return null
    }

    override fun getType(): String {
        return "GROUP_INPUT"
    }

    private val inputTextWidgets = arrayListOf<EditText>()

    override fun renderViewByData() {
        inputTextWidgets.clear()
        addInputTextItem()
    }

    private fun addInputTextItem() {
        data?.title?.let {
            binding.title.apply {
                text = it
                visibility = View.VISIBLE
            }
        }
        data?.items?.forEach { item ->
            val textInputView =
                layoutInflater.inflate(R.layout.layout_widget_input_text, null) as LinearLayout
            textInputView.requireViewById<TextView>(R.id.tv_input_title).text = item.title
            val inputEditText = textInputView.requireViewById<EditText>(R.id.et_input_value)
            textInputView.requireViewById<TextView>(R.id.tv_required).apply {
                text = requiredTitle
                // The required flag comes from the group's data, so all rows show or hide the
                // marker together.
                visibility = if (data?.required == true) View.VISIBLE else View.GONE
            }
            inputEditText.hint = item.placeholder
            inputEditText.tag = item.id
            setEditTextAccessibility(item, inputEditText)
            inputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs after every edit, including each typed character, so the delegate is called
                // on each keystroke.
                override fun afterTextChanged(s: Editable?) {
                    contentChangeDelegate?.invoke(this@GroupInputTextWidget)
                }
            })
            binding.container.addView(textInputView)
            inputTextWidgets.add(inputEditText)
        }
    }

    override fun getWidgetValue(): Any? {
        val itemArr = arrayListOf<Any>()
        inputTextWidgets.forEach {
            // Blank or whitespace-only fields are skipped and values are trimmed; e.g. "  a  "
            // becomes "a", and if every field is blank the result is null rather than an empty
            // list.
            if (it.text.trim().isNotEmpty()) {
                itemArr.add(FeedbackInputModel().apply {
                    id = it.tag as Long
                    value = it.text.trim().toString()
                })
            }
        }
        return if (itemArr.size > 0) {
            itemArr
        } else {
            null
        }
    }

    /**
     * Only an item whose key is USER_EMAIL gets a delegate; it keeps the default node info, then
     * replaces the node text with the label_contact_email string, so accessibility services read
     * that string instead of the field's content.
     */
    private fun setEditTextAccessibility(item: FeedbackWidgetItem, editText: EditText){
        if(item.key == "USER_EMAIL"){
            editText.accessibilityDelegate = object : View.AccessibilityDelegate(){
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    info.text = context.getString(R.string.label_contact_email)
                }
            }
        }
    }
}
