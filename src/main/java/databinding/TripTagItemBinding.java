/*
 * Binds a tag item whose root is a Chip, so getRoot narrows the base root to Chip for callers.
 * inflate and bind go through the library's lookup by layout id for item_short_trip_tag, with the
 * default component, and cast the result to this abstract type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.chip.Chip;
import com.hhyu.neuron.R;

/** Binding for layout/item_short_trip_tag.xml: the views its screen reads (implemented by ItemShortTripTagBinding). */
public abstract class TripTagItemBinding extends ViewDataBinding {

  protected TripTagItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // No views are looked up, so callers change the tag only through the Chip that getRoot
    // returns.
    super(component, root, 0);
  }

  @NonNull
  @Override
  public Chip getRoot() {
    // Throws ClassCastException if the layout root is anything but a Chip.
    return (Chip) super.getRoot();
  }

  @NonNull
  public static TripTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<TripTagItemBinding>inflateInternal(inflater, R.layout.item_short_trip_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripTagItemBinding bind(View view) {
    return (TripTagItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_short_trip_tag);
  }
}
