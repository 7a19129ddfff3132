/*
 * Holds direct references to the views of the bad-parking scan screen, each looked up once by id
 * in the constructor, plus a nullable view model slot. Callers get an instance through inflate or
 * bind. Both paths end in bind, which builds ActivityBadParkingBindingImpl with the default
 * component, and that subclass implements setViewModel. The screen drives the views itself: the
 * constructor ties no view to the model.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.ui.feedback.bad.parking.BadParkingViewModel;
import com.zensarix.business.view.uikit.CameraAccessView;
import com.zensarix.business.view.uikit.NeuronScanView;

/** Binding of layout/activity_bad_parking: the views its screen reads (implemented by ActivityBadParkingBindingImpl). */
public abstract class ActivityBadParkingBinding extends ViewDataBinding {
  @NonNull public final NeuronScanView scanView;
  @NonNull public final ImageView back;
  @NonNull public final LinearLayout torchContainer;
  @NonNull public final ImageView light;
  @NonNull public final TextView debugLight;
  @NonNull public final CameraAccessView cameraAccess;
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Nullable protected BadParkingViewModel mViewModel;

  protected ActivityBadParkingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The trailing 0 is the count of observable local fields, so no field listeners are set up for
    // this binding.
    super(component, root, 0);
    this.scanView = root.findViewById(R.id.scan_view);
    this.back = root.findViewById(R.id.back);
    this.torchContainer = root.findViewById(R.id.torch_container);
    this.light = root.findViewById(R.id.light);
    this.debugLight = root.findViewById(R.id.debug_light);
    this.cameraAccess = root.findViewById(R.id.camera_access);
  }

  public abstract void setViewModel(@Nullable BadParkingViewModel viewModel);

  @Nullable
  public BadParkingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBadParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params resolve against it. Attachment is left to
    // the addView below, so it happens only when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_bad_parking, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityBadParkingBinding bind(@NonNull View view) {
    // Each call allocates a new binding and repeats every id lookup, and the subclass constructor
    // then points the view's tag at this newest instance.
    return new ActivityBadParkingBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
