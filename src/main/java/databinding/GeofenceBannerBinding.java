/*
 * Exposes the background container, icon and three text views of the geofence banner layout as
 * final fields filled by id at construction. inflate creates the layout and passes its root to
 * bind, which builds this class directly with the default component. The layout declares no
 * variables or expressions, so every data-binding override is a no-op.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_geofence_banner: the views its code reads. */
public class GeofenceBannerBinding extends ViewDataBinding {
  @NonNull public final LinearLayout background;
  @NonNull public final ImageView icon;
  @NonNull public final TextView maxSpeed;
  @NonNull public final TextView title;
  @NonNull public final TextView summary;

  public GeofenceBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Passing 0 observable fields means the base class watches nothing.
    super(component, root, 0);
    this.background = root.findViewById(R.id.background);
    this.icon = root.findViewById(R.id.icon);
    this.maxSpeed = root.findViewById(R.id.max_speed);
    this.title = root.findViewById(R.id.title);
    this.summary = root.findViewById(R.id.summary);
    // Tags the root with this binding so DataBindingUtil can hand it back for that view later.
    setRootTag(root);
  }

  @NonNull
  public static GeofenceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is not attached yet.
    View view = inflater.inflate(R.layout.layout_geofence_banner, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static GeofenceBannerBinding bind(@NonNull View view) {
    return new GeofenceBannerBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
