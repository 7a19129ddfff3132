/*
 * Gives the shop code input screen typed access to its code field and submit button. inflate
 * creates the view from activity_input_shop_qrcode and hands it to bind, which wraps it in
 * ActivityInputShopQrcodeBinding, so every instance made here is that subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_input_shop_qrcode: the views its screen reads (implemented by ActivityInputShopQrcodeBinding). */
public abstract class InputShopCodeBinding extends ViewDataBinding {
  @NonNull public final EditText shopCode;
  @NonNull public final Button submit;

  /**
   * Both ids must exist under root, since findViewById returns null for an id it cannot find.
   */
  protected InputShopCodeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.shopCode = root.findViewById(R.id.shop_code);
    this.submit = root.findViewById(R.id.submit);
  }

  @NonNull
  public static InputShopCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputShopCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_input_shop_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static InputShopCodeBinding bind(@NonNull View view) {
    return new ActivityInputShopQrcodeBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
