/*
 * Gives typed access to the parking-photo camera screen: preview, detection overlay, prompt
 * animation with its container and chip, duration text, progress bar and torch. Unlike the sibling
 * bindings, inflate and bind go through the ViewDataBinding and DataBindingUtil static helpers
 * with the layout id, so the library creates the binding object instead of this class calling its
 * constructor directly. The constructor only looks the views up. No variables or observed fields
 * exist, so every hook is a no-op.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.hhyu.neuron.R;
import com.zensarix.business.mlkit.camera.GraphicOverlay;

/** Binding for layout/fragment_parking_photo.xml: the views its screen reads. */
public class FragmentParkingPhotoBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final GraphicOverlay graphicOverlay;
  @NonNull public final FrameLayout promptAnimationContainer;
  @NonNull public final LottieAnimationView promptAnimation;
  @NonNull public final Chip promptChip;
  @NonNull public final TextView duration;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ImageView torch;

  public FragmentParkingPhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed fields: no LiveData or Observable value is watched, so onFieldChange never has
    // anything to react to.
    super(component, root, 0);
    this.cameraPreview = root.findViewById(R.id.camera_preview);
    this.graphicOverlay = root.findViewById(R.id.graphic_overlay);
    this.promptAnimationContainer = root.findViewById(R.id.prompt_animation_container);
    this.promptAnimation = root.findViewById(R.id.prompt_animation);
    this.promptChip = root.findViewById(R.id.prompt_chip);
    this.duration = root.findViewById(R.id.duration);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.torch = root.findViewById(R.id.torch);
  }

  @NonNull
  public static FragmentParkingPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout id through DataBindingUtil, attaching to root only when
    // attachToRoot is true, and returns the binding the library builds for that layout.
    return ViewDataBinding.<FragmentParkingPhotoBinding>inflateInternal(inflater, R.layout.fragment_parking_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentParkingPhotoBinding bind(View view) {
    // The result of the generic bind is cast, so this relies on the layout id being mapped to this
    // binding class.
    return (FragmentParkingPhotoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_parking_photo);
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
