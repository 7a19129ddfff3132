// Stand-in for the Kotlin Android Extensions synthetic view properties of
// layout/activity_report_misparked (the compiler plugin that generated them is gone): each
// property looks its view up by id in the activity, as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_report_misparked

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.hbb20.CountryCodePicker
import com.hhyu.neuron.R

val Activity.countryCodePicker: CountryCodePicker get() = requireViewById<CountryCodePicker>(R.id.countryCodePicker)
val Activity.txTitle: TextView get() = requireViewById<TextView>(R.id.txTitle)
val Activity.btnLeft: View get() = requireViewById<View>(R.id.btnLeft)
val Activity.btnRight: View get() = requireViewById<View>(R.id.btnRight)
val Activity.receiveCallView: View get() = requireViewById<View>(R.id.receiveCallView)
val Activity.cbReceiveCall: CheckBox get() = requireViewById<CheckBox>(R.id.cbReceiveCall)
val Activity.receiveCallPhoneView: View get() = requireViewById<View>(R.id.receiveCallPhoneView)
val Activity.txPhoneView: EditText get() = requireViewById<EditText>(R.id.txPhoneView)
