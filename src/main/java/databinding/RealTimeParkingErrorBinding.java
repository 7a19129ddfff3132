/*
 * Inflates or wraps the real-time parking error dialog layout and exposes its image, title,
 * message and two action buttons. Although the class is concrete, inflate and bind still route
 * through the library's inflateInternal and layout-id bind. The object returned is the one
 * registered for that layout, cast to this type. The constructor fills the five fields by id. No
 * variables are declared, so the binding overrides all do nothing.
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

/** Binding for layout/dialog_real_time_parking_error.xml: the views its screen reads. */
public class RealTimeParkingErrorBinding extends ViewDataBinding {
  @NonNull public final ImageView image;
  @NonNull public final TextView title;
  @NonNull public final TextView message;
  @NonNull public final MaterialButton retakePhoto;
  @NonNull public final MaterialButton continueRiding;

  public RealTimeParkingErrorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed local fields are registered, consistent with onFieldChange returning false.
    super(component, root, 0);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
    this.message = root.findViewById(R.id.message);
    this.retakePhoto = root.findViewById(R.id.retake_photo);
    this.continueRiding = root.findViewById(R.id.continue_riding);
  }

  @NonNull
  public static RealTimeParkingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTimeParkingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation, optional attachment to root and binding all happen inside this one library call.
    return ViewDataBinding.<RealTimeParkingErrorBinding>inflateInternal(inflater, R.layout.dialog_real_time_parking_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RealTimeParkingErrorBinding bind(View view) {
    // The cast holds only if the library's lookup for this layout id yields a
    // RealTimeParkingErrorBinding.
    return (RealTimeParkingErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_real_time_parking_error);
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
