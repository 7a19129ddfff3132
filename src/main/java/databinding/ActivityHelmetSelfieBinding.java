/*
 * Exposes the helmet selfie screen's camera preview, camera-access view, reward amount text,
 * capture image and skip button. Creation goes through the library: inflate and bind pass this
 * layout's id and the default component, and the result is cast to this class. The constructor
 * resolves each view once by id. The binding has no variables, so its hooks do nothing.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.CameraAccessView;

/** Binding for layout/activity_helmet_selfie.xml: the views its screen reads. */
public class ActivityHelmetSelfieBinding extends ViewDataBinding {
  @NonNull public final PreviewView cameraPreview;
  @NonNull public final CameraAccessView cameraAccess;
  @NonNull public final TextView rewardAmount;
  @NonNull public final ImageView capture;
  @NonNull public final MaterialButton skip;

  public ActivityHelmetSelfieBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed fields, which is why onFieldChange can return false for any id.
    super(component, root, 0);
    // Each field is null if root lacks the id, since findViewById searches only root and its
    // descendants.
    this.cameraPreview = root.findViewById(R.id.camera_preview);
    this.cameraAccess = root.findViewById(R.id.camera_access);
    this.rewardAmount = root.findViewById(R.id.reward_amount);
    this.capture = root.findViewById(R.id.capture);
    this.skip = root.findViewById(R.id.skip);
  }

  @NonNull
  public static ActivityHelmetSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelmetSelfieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike a manual inflate followed by addView, attachment here is left to the inflater inside
    // the library call.
    return ViewDataBinding.<ActivityHelmetSelfieBinding>inflateInternal(inflater, R.layout.activity_helmet_selfie, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelmetSelfieBinding bind(View view) {
    // Casts whatever the library binds for this layout id, and throws ClassCastException if that
    // is another class.
    return (ActivityHelmetSelfieBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_helmet_selfie);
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
