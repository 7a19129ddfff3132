/*
 * Wraps the detail screen's views: one plain TextView and four SymmetryTextView fields, each found
 * by id in the constructor. The three-argument inflate inflates the layout, attaches it if asked
 * and calls bind. bind always builds a fresh instance with the default component, and every
 * data-binding hook is a no-op.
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
import com.zensarix.business.view.uikit.SymmetryTextView;

/**
 * Binding of layout/activity_no_starting_detail (NoStartingWarmDetailActivity): the views the screen reaches, looked up by id. It has no variables.
 */
public class ActivityNoStartingDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUnavailable;

  @NonNull
  public final SymmetryTextView stvPeriod;

  @NonNull
  public final SymmetryTextView stvDay;

  @NonNull
  public final SymmetryTextView stvTime;

  @NonNull
  public final SymmetryTextView stvVehicle;

  public ActivityNoStartingDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable fields are registered with the base class.
    super(bindingComponent, root, 0);
    // All five lookups return null when the view lacks the id, so the layout must supply each one.
    this.tvUnavailable = root.findViewById(R.id.tv_unavailable);
    this.stvPeriod = root.findViewById(R.id.stv_period);
    this.stvDay = root.findViewById(R.id.stv_day);
    this.stvTime = root.findViewById(R.id.stv_time);
    this.stvVehicle = root.findViewById(R.id.stv_vehicle);
  }

  @NonNull
  public static ActivityNoStartingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. Passing
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_no_starting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoStartingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoStartingDetailBinding bind(@NonNull View view) {
    // Accepts any view without checking which layout it came from.
    return new ActivityNoStartingDetailBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused, because this binding has no variables.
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
