/*
 * Binds the fragment_vehicle_parking_photo layout and keeps two ImageViews, photo and closeButton,
 * found by id. inflate creates the view detached, optionally adds it to the parent, and binds it.
 * The public constructor tags the root with this binding. No variables are declared, so the
 * binding hooks do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_vehicle_parking_photo: the views its code reads. */
public class ParkingPhotoBinding extends ViewDataBinding {
  @NonNull public final ImageView photo;
  /**
   * An ImageView rather than a button, and this binding sets no listener on it, so any click
   * handling must be added by the caller.
   */
  @NonNull public final ImageView closeButton;

  public ParkingPhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.photo = root.findViewById(R.id.photo);
    this.closeButton = root.findViewById(R.id.close_button);
    setRootTag(root);
  }

  @NonNull
  public static ParkingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater its layout params. attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.fragment_vehicle_parking_photo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ParkingPhotoBinding bind(@NonNull View view) {
    return new ParkingPhotoBinding(DataBindingUtil.getDefaultComponent(), view);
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
