/*
 * Abstract binding for the geospatial layout that exposes its placeholder image. Both inflate
 * overloads go through bind, which always produces ActivityGeospatialBindingImpl. That class
 * supplies the binding hooks and tags the root after this constructor has looked up the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_geospatial: the views its screen reads (implemented by ActivityGeospatialBindingImpl). */
public abstract class ActivityGeospatialBinding extends ViewDataBinding {
  @NonNull public final ImageView placeholder;

  /**
   * Does not tag the root; the implementation does that once this lookup is done.
   */
  protected ActivityGeospatialBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.placeholder = root.findViewById(R.id.placeholder);
  }

  @NonNull
  public static ActivityGeospatialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeospatialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_geospatial, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityGeospatialBinding bind(View view) {
    // Returns the implementation type behind the abstract return type, so callers only see
    // ActivityGeospatialBinding.
    return new ActivityGeospatialBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
