/*
 * Dropdown field that shows a label, a text and an optional end icon, and opens a modal
 * ListPopupWindow anchored to itself when tapped. render fills the popup with formatted items and
 * reports the chosen item through a callback, which it also fires at once for the first item. The
 * view does not change its own text on selection; text changes only through its setter.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnSingleClickListener
import databinding.NeuronSpinnerBinding

class NeuronSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val popupWindow: ListPopupWindow by lazy { ListPopupWindow(context) }
    private val binding = NeuronSpinnerBinding.inflate(LayoutInflater.from(context), this, true)

    var endIconDrawable: Drawable? = null
        set(value) {
            field = value
            binding.icon.visibility = if (value != null) View.VISIBLE else View.GONE
            binding.icon.setImageDrawable(value)
        }

    var label: String?
        get() = binding.label.text?.toString()
        set(value) {
            binding.text.hint = value
            binding.label.text = value
            binding.label.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    var text: String?
        get() = binding.text.text?.toString()
        set(value) {
            binding.text.setText(value)
            binding.text.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NeuronSpinner)

        // Indices follow the attribute order of the NeuronSpinner styleable
        label = ta.getString(R.styleable.NeuronSpinner_neuronSpinnerLabel)
        endIconDrawable = ta.getDrawable(R.styleable.NeuronSpinner_neuronSpinnerEndIcon)

        ta.recycle()

        // Touching popupWindow here forces the lazy instance, so it exists before any tap or
        // render call.
        initPopWindow()
    }

    private fun initPopWindow() {
        popupWindow.anchorView = this
        popupWindow.isModal = true

        // The same tap toggles the popup, so a second tap while it is showing closes it.
        binding.root.setOnSingleClickListener {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            } else {
                popupWindow.show()
            }
        }
    }

    fun <T> render(items: List<T>, formatter: (T) -> String, callback: (T) -> Unit) {
        // An empty list returns early, leaving any earlier adapter and item listener in place and
        // firing no callback.
        if (items.isEmpty()) {
            return
        }

        val titleItems = items.map(formatter)
        val adapter = ArrayAdapter(context, R.layout.item_neuron_spinner, titleItems)

        popupWindow.setAdapter(adapter)
        // Position indexes items directly because titleItems was mapped from items in the same
        // order.
        popupWindow.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            popupWindow.dismiss()
            callback.invoke(items[position])
        })

        // Reports the first item as the initial selection before the user picks anything.
        callback.invoke(items.first())
    }
}
