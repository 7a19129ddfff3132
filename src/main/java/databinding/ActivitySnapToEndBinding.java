/*
 * Binds the snap-to-end camera screen: a camera preview, a flash view, four overlay views, the
 * camera access view, torch and capture images and a submit label, each found once by id in the
 * protected constructor. Both inflate and bind go through ViewDataBinding's own entry points,
 * which pick the concrete class from the layout id instead of naming it here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.CameraAccessView;

/** Binding for layout/activity_snap_to_end.xml: the views its screen reads (implemented by ActivitySnapToEndBindingImpl). */
public abstract class ActivitySnapToEndBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final View cameraFlashView;
  @NonNull public final View overlayTop;
  @NonNull public final View overlayLeft;
  @NonNull public final View overlayRight;
  @NonNull public final View overlayCenter;
  @NonNull public final CameraAccessView cameraAccess;
  @NonNull public final ImageView torch;
  @NonNull public final ImageView capture;
  @NonNull public final TextView submitLabel;

  protected ActivitySnapToEndBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields, matching the empty onFieldChange in the subclass.
    super(component, root, 0);
    this.cameraPreview = root.findViewById(R.id.camera_preview);
    this.cameraFlashView = root.findViewById(R.id.camera_flash_view);
    this.overlayTop = root.findViewById(R.id.overlay_top);
    this.overlayLeft = root.findViewById(R.id.overlay_left);
    this.overlayRight = root.findViewById(R.id.overlay_right);
    this.overlayCenter = root.findViewById(R.id.overlay_center);
    this.cameraAccess = root.findViewById(R.id.camera_access);
    this.torch = root.findViewById(R.id.torch);
    this.capture = root.findViewById(R.id.capture);
    this.submitLabel = root.findViewById(R.id.submit_label);
  }

  @NonNull
  public static ActivitySnapToEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes get no parent to become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnapToEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout with the given root and attach flag and hands the view
    // to DataBindingUtil, whose mapper returns the class registered for this layout id.
    return ViewDataBinding.<ActivitySnapToEndBinding>inflateInternal(inflater, R.layout.activity_snap_to_end, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySnapToEndBinding bind(View view) {
    // The cast holds only while the mapper returns a subclass of this type for this layout id.
    return (ActivitySnapToEndBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_snap_to_end);
  }
}
