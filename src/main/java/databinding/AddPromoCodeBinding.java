/*
 * Gives the promo-code screen typed access to its container, toolbar, code entry field, error text
 * and apply button, built either by inflating the layout or by binding an existing view. Every
 * path ends in the constructor, where each view is found once by id. The layout declares no
 * variables, so the data-binding callbacks are empty and the screen drives the views directly.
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

/** Binding of layout/activity_add_promo_code: the views of the promo code screen. */
public class AddPromoCodeBinding extends ViewDataBinding {
  @NonNull public final android.view.View container;
  @NonNull public final com.google.android.material.appbar.MaterialToolbar toolbar;
  @NonNull public final android.widget.EditText code;
  @NonNull public final android.widget.TextView error;
  @NonNull public final android.widget.Button applyButton;

  /**
   * Looks up all five views before setRootTag ties root to this binding. An absent id yields null
   * for that field.
   */
  public AddPromoCodeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.container = root.findViewById(R.id.container);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.code = root.findViewById(R.id.code);
    this.error = root.findViewById(R.id.error);
    this.applyButton = root.findViewById(R.id.apply_button);
    setRootTag(root);
  }

  @NonNull
  public static AddPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root view for bind. When
    // attachToParent is true, the view is added afterwards, which needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_add_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AddPromoCodeBinding bind(@NonNull View view) {
    return new AddPromoCodeBinding(DataBindingUtil.getDefaultComponent(), view);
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
