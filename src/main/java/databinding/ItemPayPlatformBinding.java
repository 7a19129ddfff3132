/*
 * Declares the icon and name views of a payment platform row; the constructor finds both under the
 * root, and the factories use the library's layout-id lookup, so the library, not this class,
 * picks the concrete subclass.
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
import com.hhyu.neuron.R;

/** Binding for layout/item_payment_platform.xml: the views its screen reads (implemented by ItemPaymentPlatformBinding). */
public abstract class ItemPayPlatformBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView name;

  protected ItemPayPlatformBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.icon = root.findViewById(R.id.icon);
    this.name = root.findViewById(R.id.name);
  }

  @NonNull
  public static ItemPayPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPayPlatformBinding>inflateInternal(inflater, R.layout.item_payment_platform, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayPlatformBinding bind(@NonNull View view) {
    // Casts the result the library builds for item_payment_platform; the cast holds only if that
    // layout maps to a subclass of this type.
    return (ItemPayPlatformBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_payment_platform);
  }
}
