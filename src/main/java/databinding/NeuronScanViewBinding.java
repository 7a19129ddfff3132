/*
 * Declares typed references to the camera preview and the viewfinder overlay of the scan view
 * layout, while the concrete subclass provides the binding hooks. inflate and bind go through the
 * data-binding library with the layout id, which creates the matching concrete binding, and the
 * result is cast to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.king.view.viewfinderview.ViewfinderView;

/** Binding for layout/view_neuron_scan.xml: the views its screen reads (implemented by ViewNeuronScanBinding). */
public abstract class NeuronScanViewBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final ViewfinderView scanner;

  protected NeuronScanViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Both lookups run once here, so the final fields point at the views of the root passed in and
    // are never refreshed.
    this.cameraPreview = root.findViewById(R.id.camera_preview);
    this.scanner = root.findViewById(R.id.scanner);
  }

  @NonNull
  public static NeuronScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuronScanViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NeuronScanViewBinding>inflateInternal(inflater, R.layout.view_neuron_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NeuronScanViewBinding bind(View view) {
    return (NeuronScanViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_neuron_scan);
  }
}
