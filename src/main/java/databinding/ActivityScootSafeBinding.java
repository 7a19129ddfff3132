/*
 * Gives the scoot safe screen its two text views. Both inflate overloads inflate the layout
 * detached, attach it on request and then call bind, and bind runs the constructor that resolves
 * the two ids. Every data-binding hook is a no-op.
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

/**
 * Binding of layout/activity_scoot_safe (ScootSafeActivity): the views the screen reaches, looked up by id. It has no variables.
 */
public class ActivityScootSafeBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewIamOkay;

  @NonNull
  public final TextView viewEmergencyAssistance;

  public ActivityScootSafeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields, so no observable object is watched.
    super(bindingComponent, root, 0);
    this.viewIamOkay = root.findViewById(R.id.view_iam_okay);
    this.viewEmergencyAssistance = root.findViewById(R.id.view_emergency_assistance);
  }

  @NonNull
  public static ActivityScootSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from it before the
    // explicit addView.
    View root = inflater.inflate(R.layout.activity_scoot_safe, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScootSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, so the caller must add it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScootSafeBinding bind(@NonNull View view) {
    return new ActivityScootSafeBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for each id, since nothing can be set.
    return false;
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
}
