// Stand-in for the Kotlin Android Extensions synthetic view properties of
// layout/activity_acknowledgement (the compiler plugin that generated them is gone): each
// property looks its view up by id in the activity, as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_acknowledgement

import android.app.Activity
import android.widget.LinearLayout
import com.hhyu.neuron.R

val Activity.viewItemList: LinearLayout get() = requireViewById<LinearLayout>(R.id.viewItemList)
