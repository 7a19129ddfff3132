/*
 * Concrete form of the rider safety binding; it adds no fields and answers every lifecycle call
 * with a no-op, as the layout has no variables or expressions.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link ActivityRiderSafetyBinding} that DataBinderMapperImpl constructs. */
public class ActivityRiderSafetyBindingImpl extends ActivityRiderSafetyBinding {
  public ActivityRiderSafetyBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // The superclass constructor looks up the three text views by id.
    super(component, root);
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
    // Returns false for any id, since the layout declares no variables.
    return false;
  }
}
