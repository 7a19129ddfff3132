/*
 * Exposes the close icon and the next button of the reaction-test start dialog as final fields,
 * resolved once by id in the constructor. Instances come from inflate, which inflates through
 * DataBindingUtil, or from bind, which wraps an existing view through the same library path. No
 * variables or expressions exist for this layout, so the overridden hooks report nothing pending
 * and accept nothing.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_reaction_test_start.xml: the views its screen reads. */
public class DialogReactionTestStartBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final MaterialButton next;

  public DialogReactionTestStartBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable slots are reserved, so no field change ever reaches onFieldChange with work
    // to do.
    super(component, root, 0);
    this.close = root.findViewById(R.id.close);
    this.next = root.findViewById(R.id.next);
  }

  @NonNull
  public static DialogReactionTestStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReactionTestStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and builds the binding its mapper registers for this
    // layout id; attachToRoot true adds the view to root.
    return ViewDataBinding.<DialogReactionTestStartBinding>inflateInternal(inflater, R.layout.dialog_reaction_test_start, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReactionTestStartBinding bind(View view) {
    return (DialogReactionTestStartBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_reaction_test_start);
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
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
