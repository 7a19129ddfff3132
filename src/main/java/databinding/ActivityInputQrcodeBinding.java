/*
 * Holds the text field and submit button of the code-entry screen. Its inflate and bind do not
 * call a constructor themselves. They go through the data-binding library, which finds the binding
 * class for R.layout.activity_input_qrcode through its mapper.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hhyu.neuron.R;

/** Binding for layout/activity_input_qrcode.xml: the views its screen reads (implemented by ActivityInputQrcodeBindingImpl). */
public abstract class ActivityInputQrcodeBinding extends ViewDataBinding {
  @NonNull public final TextInputEditText etImei;
  @NonNull public final MaterialButton submit;

  protected ActivityInputQrcodeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Each field is null if the view has no matching id.
    this.etImei = root.findViewById(R.id.et_imei);
    this.submit = root.findViewById(R.id.submit);
  }

  @NonNull
  public static ActivityInputQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and builds the binding through DataBindingUtil. It
    // attaches the view to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityInputQrcodeBinding>inflateInternal(inflater, R.layout.activity_input_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputQrcodeBinding bind(View view) {
    // The cast holds only when the view came from this layout. The library picks the binding class
    // from the layout id passed here.
    return (ActivityInputQrcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_input_qrcode);
  }
}
