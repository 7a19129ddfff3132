/*
 * Abstract holder for the back icon and camera-access view of the camera-permission layout; the
 * data-binding library supplies the concrete subclass. The static inflate overloads and bind pass
 * the layout id to the library, which picks the class to build, and the result is cast back to
 * this type.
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
import com.zensarix.business.view.uikit.CameraAccessView;

/** Binding for layout/fragment_allow_camera.xml: the views its screen reads (implemented by FragmentAllowCameraBindingImpl). */
public abstract class FragmentAllowCameraBinding extends ViewDataBinding {
  @NonNull public final ImageView backView;
  @NonNull public final CameraAccessView cameraAccessView;

  protected FragmentAllowCameraBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Passes zero observed fields, so the subclass has nothing to track.
    super(component, root, 0);
    this.backView = root.findViewById(R.id.back_view);
    this.cameraAccessView = root.findViewById(R.id.camera_access_view);
  }

  @NonNull
  public static FragmentAllowCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAllowCameraBinding>inflateInternal(inflater, R.layout.fragment_allow_camera, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllowCameraBinding bind(View view) {
    return (FragmentAllowCameraBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_allow_camera);
  }
}
