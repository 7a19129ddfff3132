/*
 * Exposes the confirm button of the scooter how-to layout. inflate and bind go through the
 * library's ViewDataBinding and DataBindingUtil paths, which resolve the binding class for the
 * layout id through the data-binding mapper. The class declares no variables and observes no
 * fields, so its rebinding hooks do nothing.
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
import com.hhyu.neuron.R;

/** Binding for layout/layout_how_to_ride_scooter.xml: the views its screen reads. */
public class LayoutHowToRideScooterBinding extends ViewDataBinding {
  /**
   * Found by id in the constructor; null if the layout lacks that id.
   */
  @NonNull public final MaterialButton gotIt;

  public LayoutHowToRideScooterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.gotIt = root.findViewById(R.id.got_it);
  }

  @NonNull
  public static LayoutHowToRideScooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the layout's root view is left without LayoutParams until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHowToRideScooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates, attaches when asked, and returns the binding the mapper creates for
    // this layout id.
    return ViewDataBinding.<LayoutHowToRideScooterBinding>inflateInternal(inflater, R.layout.layout_how_to_ride_scooter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHowToRideScooterBinding bind(View view) {
    // The mapper must map this layout id to this class, or the cast throws ClassCastException.
    return (LayoutHowToRideScooterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_how_to_ride_scooter);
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
    // Returning false skips rebinding, since nothing is observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
