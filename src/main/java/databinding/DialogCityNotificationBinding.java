/*
 * Holds typed references to the cover image, title, body, and confirm and cancel buttons of the
 * city notification dialog layout. The constructor fetches each view once by id from the given
 * root. inflate and bind go through ViewDataBinding's shared inflation and binding paths, keyed by
 * the layout id, and those paths pick the object returned. The layout binds no variables, so the
 * callback overrides do nothing and report no pending work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_city_notification.xml: the views its screen reads. */
public class DialogCityNotificationBinding extends ViewDataBinding {
  @NonNull public final ImageView cover;
  @NonNull public final TextView title;
  @NonNull public final TextView body;
  @NonNull public final MaterialButton confirmButton;
  @NonNull public final MaterialButton cancelButton;

  public DialogCityNotificationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares that no observable fields are tracked, consistent with onFieldChange
    // returning false.
    super(component, root, 0);
    this.cover = root.findViewById(R.id.cover);
    this.title = root.findViewById(R.id.title);
    this.body = root.findViewById(R.id.body);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    this.cancelButton = root.findViewById(R.id.cancel_button);
  }

  @NonNull
  public static DialogCityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCityNotificationBinding>inflateInternal(inflater, R.layout.dialog_city_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCityNotificationBinding bind(View view) {
    // The cast assumes the mapper builds this class for this layout id; a different type raises
    // ClassCastException.
    return (DialogCityNotificationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_city_notification);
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
    // Returning false tells the caller that the variable id is not one this layout declares.
    return false;
  }
}
