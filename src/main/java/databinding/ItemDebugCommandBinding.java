/*
 * Binds one command row of the debug list and exposes only its command name text. inflate creates
 * item_debug_command and passes it to bind, whose constructor finds the text and tags the root.
 * With no variables, callers set the name on the view directly.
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
import com.hhyu.neuron.R;

/** Binding of layout/item_debug_command: one BLE command button of the debug BLE screen. */
public class ItemDebugCommandBinding extends ViewDataBinding {
  @NonNull public final android.widget.TextView commandName;

  public ItemDebugCommandBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // The layout must contain command_name, or this field is null.
    this.commandName = root.findViewById(R.id.command_name);
    setRootTag(root);
  }

  @NonNull
  public static ItemDebugCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugCommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which fails with a NullPointerException if
    // attachToParent is true and parent is null.
    View view = inflater.inflate(R.layout.item_debug_command, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemDebugCommandBinding bind(@NonNull View view) {
    return new ItemDebugCommandBinding(DataBindingUtil.getDefaultComponent(), view);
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
