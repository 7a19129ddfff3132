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

val Activity.countryCodePicker: CountryCodePicker get() = findViewById(R.id.countryCodePicker)
val Activity.txTitle: TextView get() = findViewById(R.id.txTitle)
val Activity.btnLeft: View get() = findViewById(R.id.btnLeft)
val Activity.btnRight: View get() = findViewById(R.id.btnRight)
val Activity.receiveCallView: View get() = findViewById(R.id.receiveCallView)
val Activity.cbReceiveCall: CheckBox get() = findViewById(R.id.cbReceiveCall)
val Activity.receiveCallPhoneView: View get() = findViewById(R.id.receiveCallPhoneView)
val Activity.txPhoneView: EditText get() = findViewById(R.id.txPhoneView)
