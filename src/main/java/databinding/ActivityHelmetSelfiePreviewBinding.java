/*
 * Exposes the selfie preview screen's preview image and reward amount text. It also exposes the
 * retake and upload labels together with their FrameLayout containers. Inflate and bind hand this
 * layout's id to the library and cast what it returns, and the constructor resolves the six views
 * by id. The binding declares no variables, so each hook is empty or answers false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding for layout/activity_helmet_selfie_preview.xml: the views its screen reads. */
public class ActivityHelmetSelfiePreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView preview;
  @NonNull public final TextView rewardAmount;
  @NonNull public final FrameLayout retakeContainer;
  @NonNull public final TextView retake;
  @NonNull public final FrameLayout uploadContainer;
  @NonNull public final TextView upload;

  public ActivityHelmetSelfiePreviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The zero count of observed fields matches onFieldChange never reporting a change.
    super(component, root, 0);
    this.preview = root.findViewById(R.id.preview);
    this.rewardAmount = root.findViewById(R.id.reward_amount);
    // Each container and its label are looked up separately, so both ids must exist under root or
    // the field is null.
    this.retakeContainer = root.findViewById(R.id.retake_container);
    this.retake = root.findViewById(R.id.retake);
    this.uploadContainer = root.findViewById(R.id.upload_container);
    this.upload = root.findViewById(R.id.upload);
  }

  @NonNull
  public static ActivityHelmetSelfiePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelmetSelfiePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates inflation, attachment and the choice of binding class to the library for this
    // layout id.
    return ViewDataBinding.<ActivityHelmetSelfiePreviewBinding>inflateInternal(inflater, R.layout.activity_helmet_selfie_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelmetSelfiePreviewBinding bind(View view) {
    // Throws ClassCastException if the library's binding for this layout is another class.
    return (ActivityHelmetSelfiePreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_helmet_selfie_preview);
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
