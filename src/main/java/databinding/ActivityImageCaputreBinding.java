/*
 * Holds the capture screen's views, each found once by id when the binding is built. Both inflate
 * overloads inflate the layout, attach it to a parent if asked, and pass the root to bind. bind
 * always builds an ActivityImageCaptureBinding with the default component, and callers then read
 * the public fields.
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

/** Binding of layout/activity_image_caputre: the views its screen reads (implemented by ActivityImageCaptureBinding). */
public abstract class ActivityImageCaputreBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final View cropFrame;
  @NonNull public final ImageView back;
  @NonNull public final TextView title;
  @NonNull public final TextView description;
  @NonNull public final ImageView gallery;
  @NonNull public final ImageView capture;
  @NonNull public final ImageView torch;
  @NonNull public final CameraAccessView cameraAccess;

  protected ActivityImageCaputreBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 tells the base class to track no observable fields, which matches the empty change
    // hooks in the subclass.
    super(component, root, 0);
    // findViewById returns null for an id the inflated view lacks, so the layout must define all
    // nine ids.
    this.cameraPreview = root.findViewById(R.id.camera_preview);
    this.cropFrame = root.findViewById(R.id.crop_frame);
    this.back = root.findViewById(R.id.back);
    this.title = root.findViewById(R.id.title);
    this.description = root.findViewById(R.id.description);
    this.gallery = root.findViewById(R.id.gallery);
    this.capture = root.findViewById(R.id.capture);
    this.torch = root.findViewById(R.id.torch);
    this.cameraAccess = root.findViewById(R.id.camera_access);
  }

  @NonNull
  public static ActivityImageCaputreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCaputreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater take layout params from it while
    // attachment waits for addView. A true flag with a null parent throws at addView.
    View view = inflater.inflate(R.layout.activity_image_caputre, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityImageCaputreBinding bind(View view) {
    // Builds the binding from whatever view is given, without checking which layout it came from.
    return new ActivityImageCaptureBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
