// Stand-in for the Kotlin Android Extensions synthetic view properties of
// layout/activity_snap_to_end (the compiler plugin that generated them is gone): each
// property looks its view up by id in the activity, as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_snap_to_end

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.hhyu.neuron.R

val Activity.llCameraPlaceholder: View get() = requireViewById<View>(R.id.llCameraPlaceholder)
val Activity.ivCAParkImage: ImageView get() = requireViewById<ImageView>(R.id.ivCAParkImage)
