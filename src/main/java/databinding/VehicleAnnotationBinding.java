/*
 * Plain view binding for a map annotation: a LinearLayout root that holds a bubble with a route
 * icon and text, plus an anchor view and an icon. inflate builds the tree and hands it to bind,
 * which looks up each child by id once and keeps the references in final fields, so later access
 * needs no tree search.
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
 * View binding of layout/vehicle_annotation: the selected vehicle on the map.
 */
public final class VehicleAnnotationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView routeIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView icon;

  private VehicleAnnotationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bubble, @NonNull ImageView routeIcon, @NonNull TextView text, @NonNull View anchor, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.routeIcon = routeIcon;
    this.text = text;
    this.anchor = anchor;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleAnnotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; the explicit
    // addView then attaches only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.vehicle_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleAnnotationBinding bind(@NonNull View rootView) {
    // The root must itself be a LinearLayout or the cast throws ClassCastException; a missing
    // child id leaves the matching field null.
    return new VehicleAnnotationBinding((LinearLayout) rootView, rootView.findViewById(R.id.bubble), rootView.findViewById(R.id.route_icon), rootView.findViewById(R.id.text), rootView.findViewById(R.id.anchor), rootView.findViewById(R.id.icon));
  }
}
