/*
 * Holds the selector screen's back button, list and photo preview, found by id when the binding is
 * built. Both inflate overloads end in bind, which builds an ActivityImageSelectorBinding with the
 * default component, so callers always get that subclass.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.PhotoPreviewView;

/** Binding of layout/activity_image_selector: the views its screen reads (implemented by ActivityImageSelectorBinding). */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {
  @NonNull public final ImageView back;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final PhotoPreviewView photoPreview;

  protected ActivityImagePickerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // findViewById yields null for any id the view lacks, so all three ids must be present in the
    // layout.
    this.back = root.findViewById(R.id.back);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.photoPreview = root.findViewById(R.id.photo_preview);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_image_selector. Attachment happens only after inflation, and
    // it needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_image_selector, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(View view) {
    return new ActivityImageSelectorBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
