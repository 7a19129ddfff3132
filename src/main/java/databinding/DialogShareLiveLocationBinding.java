/*
 * Holds the share and stop text views of the live-location sharing dialog. inflate creates the
 * layout with LayoutInflater directly and passes the result to bind, which always constructs this
 * class anew. The constructor resolves both views by id and tags the root. The layout has no
 * variables, so every binding hook is a no-op returning false.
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

/** Binding of layout/dialog_share_live_location: the views its code reads. */
public class DialogShareLiveLocationBinding extends ViewDataBinding {
  @NonNull public final TextView share;
  @NonNull public final TextView stop;

  public DialogShareLiveLocationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.share = root.findViewById(R.id.share);
    this.stop = root.findViewById(R.id.stop);
    // The root tag is what lets library lookups on this view return the binding.
    setRootTag(root);
  }

  @NonNull
  public static DialogShareLiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLiveLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; adding to it is done explicitly when
    // attachToParent is true, which then requires a non-null parent.
    View view = inflater.inflate(R.layout.dialog_share_live_location, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogShareLiveLocationBinding bind(@NonNull View view) {
    return new DialogShareLiveLocationBinding(DataBindingUtil.getDefaultComponent(), view);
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
