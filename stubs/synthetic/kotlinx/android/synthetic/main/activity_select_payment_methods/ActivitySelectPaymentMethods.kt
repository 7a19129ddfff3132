// Stand-in for the Kotlin Android Extensions synthetic view properties of
// layout/activity_select_payment_methods (the compiler plugin that generated them is gone): each
// property looks its view up by id in the activity, as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_select_payment_methods

import android.app.Activity
import android.widget.Button
import com.hhyu.neuron.R

val Activity.confirmButton: Button get() = requireViewById<Button>(R.id.confirmButton)
