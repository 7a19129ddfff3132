/*
 * Abstract binding for the add-rider form. It holds the scroll container, a rules view, name,
 * email and licence inputs, a country spinner, the licence and insurance sections with their
 * descriptions, two confirmation checkboxes, and the add and cancel buttons. Both factory methods
 * go through the data binding library with the default component, so the concrete instance is the
 * one the library maps to fragment_add_rider. The constructor resolves each view by its snake_case
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.BulletView;
import com.zensarix.business.view.uikit.NeuronEditText;
import com.zensarix.business.view.uikit.NeuronSpinner;

/** Binding for layout/fragment_add_rider.xml: the views its screen reads (implemented by FragmentAddRiderBindingImpl). */
public abstract class FragmentAddRiderBinding extends ViewDataBinding {
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final BulletView rules;
  @NonNull public final NeuronEditText firstName;
  @NonNull public final NeuronEditText lastName;
  @NonNull public final NeuronEditText email;
  @NonNull public final NeuronSpinner countrySpinner;
  @NonNull public final LinearLayout drivingLicenseContainer;
  @NonNull public final NeuronEditText drivingLicense;
  @NonNull public final TextView drivingLicenseDescription;
  @NonNull public final LinearLayout insuranceContainer;
  @NonNull public final TextView insuranceDescription;
  @NonNull public final CheckBox insuranceConfirmation;
  @NonNull public final CheckBox informationConfirmation;
  @NonNull public final MaterialButton add;
  @NonNull public final MaterialButton cancel;

  /**
   * Zero local fields are reserved, since nothing here is observed. Each lookup's generic result
   * is cast to the field's declared type, so a view type that differs from the layout throws
   * ClassCastException.
   */
  protected FragmentAddRiderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.rules = root.findViewById(R.id.rules);
    this.firstName = root.findViewById(R.id.first_name);
    this.lastName = root.findViewById(R.id.last_name);
    this.email = root.findViewById(R.id.email);
    this.countrySpinner = root.findViewById(R.id.country_spinner);
    this.drivingLicenseContainer = root.findViewById(R.id.driving_license_container);
    this.drivingLicense = root.findViewById(R.id.driving_license);
    this.drivingLicenseDescription = root.findViewById(R.id.driving_license_description);
    this.insuranceContainer = root.findViewById(R.id.insurance_container);
    this.insuranceDescription = root.findViewById(R.id.insurance_description);
    this.insuranceConfirmation = root.findViewById(R.id.insurance_confirmation);
    this.informationConfirmation = root.findViewById(R.id.information_confirmation);
    this.add = root.findViewById(R.id.add);
    this.cancel = root.findViewById(R.id.cancel);
  }

  /**
   * Narrows the root's type for callers. This is valid only while the layout's root element is a
   * LinearLayout, because the cast otherwise throws ClassCastException.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static FragmentAddRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With a null root, no parent
    // layout params apply.
    return ViewDataBinding.<FragmentAddRiderBinding>inflateInternal(inflater, R.layout.fragment_add_rider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddRiderBinding bind(View view) {
    // The cast holds only if the library's mapping for fragment_add_rider yields a subclass of
    // this type.
    return (FragmentAddRiderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_rider);
  }
}
