/*
 * Declares typed handles for the views of activity_parking_photo_preview: a close icon, an image
 * preview, and retake and upload buttons. It also provides the factory methods that produce a
 * concrete binding. Both inflate overloads and bind go through the data binding library's lookup
 * by layout id, so the object returned is whatever subclass the library maps to this layout.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/activity_parking_photo_preview.xml: the views its screen reads (implemented by ActivityParkingPhotoPreviewBindingImpl). */
public abstract class ActivityParkingPhotoPreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final ImageView preview;
  @NonNull public final MaterialButton retake;
  @NonNull public final MaterialButton upload;

  protected ActivityParkingPhotoPreviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Each handle is looked up once here. If the layout has no view with that id, findViewById
    // returns null even though the field is marked @NonNull.
    this.close = root.findViewById(R.id.close);
    this.preview = root.findViewById(R.id.preview);
    this.retake = root.findViewById(R.id.retake);
    this.upload = root.findViewById(R.id.upload);
  }

  @NonNull
  public static ActivityParkingPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the library inflate the layout and add it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityParkingPhotoPreviewBinding>inflateInternal(inflater, R.layout.activity_parking_photo_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParkingPhotoPreviewBinding bind(View view) {
    // The cast assumes view is the root of this layout, because the library picks the binding
    // class from the layout id given here.
    return (ActivityParkingPhotoPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_parking_photo_preview);
  }
}
