/*
 * Keeps the two views of the map's left control layout, the location sharing view and the help
 * image, found once by id in the constructor. Callers get an instance from inflate, which inflates
 * the layout and delegates to bind, or from bind directly on an existing view. There are no bound
 * variables, so the binding hooks are empty.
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
import com.zensarix.business.view.uikit.ShareLocationImageView;

/** Binding of layout/layout_map_left_control: the views its code reads. */
public class MapLeftControlBinding extends ViewDataBinding {
  @NonNull public final ShareLocationImageView shareLocation;
  @NonNull public final ImageView help;

  public MapLeftControlBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observed local fields, matching the empty onFieldChange.
    super(component, root, 0);
    this.shareLocation = root.findViewById(R.id.share_location);
    this.help = root.findViewById(R.id.help);
    setRootTag(root);
  }

  @NonNull
  public static MapLeftControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params for the root view, so its
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLeftControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_map_left_control, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MapLeftControlBinding bind(@NonNull View view) {
    return new MapLeftControlBinding(DataBindingUtil.getDefaultComponent(), view);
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
