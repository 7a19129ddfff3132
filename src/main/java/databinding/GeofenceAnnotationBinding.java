/*
 * Wraps an inflated geofence_annotation tree in typed fields for its icon and three text views,
 * with the root cast to LinearLayout. This is plain view binding. inflate creates the tree, and
 * bind looks each child up by id once and hands them all to the private constructor. The binding
 * keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hhyu.neuron.R;

/**
 * View binding of layout/geofence_annotation: the callout of a tapped zone.
 */
public final class GeofenceAnnotationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView speedLimit;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView content;

  private GeofenceAnnotationBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView speedLimit, @NonNull TextView label, @NonNull TextView content) {
    this.rootView = rootView;
    this.icon = icon;
    this.speedLimit = speedLimit;
    this.label = label;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceAnnotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root takes the parent's LayoutParams.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.geofence_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceAnnotationBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new GeofenceAnnotationBinding((LinearLayout) rootView, rootView.findViewById(R.id.icon), rootView.findViewById(R.id.speed_limit), rootView.findViewById(R.id.label), rootView.findViewById(R.id.content));
  }
}
