/*
 * Binds the fragment_overview layout and exposes one LinearLayout, found by id, as container.
 * inflate creates the view detached, adds it to the parent only when attachToParent is true, and
 * then hands it to bind. bind's constructor tags the root with this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_overview: the views its screen reads. */
public class OverviewBinding extends ViewDataBinding {
  /**
   * Typed LinearLayout, so callers can add child views to it directly.
   */
  @NonNull public final LinearLayout container;

  public OverviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed local fields, so nothing in this binding listens for changes.
    super(component, root, 0);
    this.container = root.findViewById(R.id.container);
    setRootTag(root);
  }

  @NonNull
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static OverviewBinding bind(@NonNull View view) {
    return new OverviewBinding(DataBindingUtil.getDefaultComponent(), view);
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

  /**
   * Returns false for any field change, since no observable is ever registered here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
