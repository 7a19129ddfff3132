/*
 * Exposes the helmet photo preview's close and preview images, its description text, and the
 * retake and upload buttons. Unlike bindings that construct themselves, inflate and bind here hand
 * the layout id to the library. The library picks the binding class for that layout and returns
 * it, cast to this type. The constructor resolves the five views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/activity_helmet_require_photo_preview.xml: the views its screen reads. */
public class ActivityHelmetRequirePhotoPreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final ImageView preview;
  @NonNull public final TextView description;
  @NonNull public final MaterialButton retake;
  @NonNull public final MaterialButton upload;

  public ActivityHelmetRequirePhotoPreviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.close = root.findViewById(R.id.close);
    this.preview = root.findViewById(R.id.preview);
    this.description = root.findViewById(R.id.description);
    this.retake = root.findViewById(R.id.retake);
    this.upload = root.findViewById(R.id.upload);
  }

  @NonNull
  public static ActivityHelmetRequirePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelmetRequirePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates through DataBindingUtil with the default component. attachToRoot is
    // therefore honoured by the inflater itself, and the binding comes from the library's mapping
    // for this layout id.
    return ViewDataBinding.<ActivityHelmetRequirePhotoPreviewBinding>inflateInternal(inflater, R.layout.activity_helmet_require_photo_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelmetRequirePhotoPreviewBinding bind(View view) {
    // The cast holds only if the library maps this layout id to this class; otherwise it throws
    // ClassCastException.
    return (ActivityHelmetRequirePhotoPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_helmet_require_photo_preview);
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

  /**
   * Refuses every variable id by returning false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
