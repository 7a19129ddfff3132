/*
 * Abstract binding for a debug feature row that exposes its title text. Unlike the other bindings
 * here, its factories go through the library: inflate and bind let the registered mapper pick the
 * subclass for item_debug_feature.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding for layout/item_debug_feature.xml: one row of the debug feature list (implemented by ItemDebugFeatureBindingImpl). */
public abstract class ItemDebugFeatureBinding extends ViewDataBinding {
  @NonNull public final TextView featureTitle;

  protected ItemDebugFeatureBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.featureTitle = root.findViewById(R.id.feature_title);
  }

  @NonNull
  public static ItemDebugFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and asks the mapper for the binding that belongs to that
    // layout id.
    return ViewDataBinding.<ItemDebugFeatureBinding>inflateInternal(inflater, R.layout.item_debug_feature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDebugFeatureBinding bind(View view) {
    // The cast holds only if the mapper maps item_debug_feature to a subclass of this type;
    // otherwise it throws ClassCastException.
    return (ItemDebugFeatureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_debug_feature);
  }
}
