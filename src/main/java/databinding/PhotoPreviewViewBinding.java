/*
 * Inflates or wraps the single-photo preview layout and exposes its photo, close and select views.
 * Both inflate overloads end in bind, which builds the ViewSinglePhotoPreviewBinding subclass with
 * the default binding component. The constructor looks up each view by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/view_single_photo_preview: the views its screen reads (implemented by ViewSinglePhotoPreviewBinding). */
public abstract class PhotoPreviewViewBinding extends ViewDataBinding {
  @NonNull public final ImageView photo;
  @NonNull public final ImageView close;
  @NonNull public final Button select;

  protected PhotoPreviewViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observed local fields are registered, so nothing in this layout triggers a rebind.
    super(component, root, 0);
    this.photo = root.findViewById(R.id.photo);
    this.close = root.findViewById(R.id.close);
    this.select = root.findViewById(R.id.select);
  }

  @NonNull
  public static PhotoPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. The
    // parent only lends its layout parameters.
    View view = inflater.inflate(R.layout.view_single_photo_preview, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PhotoPreviewViewBinding bind(@NonNull View view) {
    return new ViewSinglePhotoPreviewBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
