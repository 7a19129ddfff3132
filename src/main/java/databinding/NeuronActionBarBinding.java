/*
 * Keeps the menu icon, unread marker view and pass icon of the action bar layout, each resolved
 * once by id in the constructor. Instances come from inflate, which inflates the layout,
 * optionally adds it to parent and then calls bind, or from bind on an existing action bar view.
 * No data-binding variables exist, so the binding hooks do nothing.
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

/** Binding of layout/layout_neuron_action_bar: the views its code reads. */
public class NeuronActionBarBinding extends ViewDataBinding {
  @NonNull public final ImageView homeIconMenu;
  /**
   * Held as a plain View, so only view-level changes such as visibility are available without a
   * cast.
   */
  @NonNull public final View unreadNotification;
  @NonNull public final ImageView homeIconPass;

  public NeuronActionBarBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.homeIconMenu = root.findViewById(R.id.home_icon_menu);
    this.unreadNotification = root.findViewById(R.id.unread_notification);
    this.homeIconPass = root.findViewById(R.id.home_icon_pass);
    // Tags root so the library can return this binding for the view later.
    setRootTag(root);
  }

  @NonNull
  public static NeuronActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuronActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_neuron_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NeuronActionBarBinding bind(@NonNull View view) {
    return new NeuronActionBarBinding(DataBindingUtil.getDefaultComponent(), view);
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
