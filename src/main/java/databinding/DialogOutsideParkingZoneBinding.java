/*
 * Holds the confirm and cancel text views of the dialog_outside_parking_zone layout. inflate calls
 * LayoutInflater directly and adds the view to the parent by hand when asked. bind then constructs
 * this class with the default component, so no mapper lookup is involved.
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

/** Binding of layout/dialog_outside_parking_zone: the views its code reads. */
public class DialogOutsideParkingZoneBinding extends ViewDataBinding {
  @NonNull public final TextView confirm;
  @NonNull public final TextView cancel;

  public DialogOutsideParkingZoneBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.confirm = root.findViewById(R.id.confirm);
    this.cancel = root.findViewById(R.id.cancel);
    // Tags the root with this binding so DataBindingUtil.getBinding can return it from the view.
    setRootTag(root);
  }

  @NonNull
  public static DialogOutsideParkingZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutsideParkingZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so the call returns the layout root itself rather than the
    // parent; attaching is done by addView below.
    View view = inflater.inflate(R.layout.dialog_outside_parking_zone, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogOutsideParkingZoneBinding bind(@NonNull View view) {
    return new DialogOutsideParkingZoneBinding(DataBindingUtil.getDefaultComponent(), view);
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
