/*
 * Gives code the single image view of the item_image layout, found by id when the binding is
 * constructed. inflate creates the layout with LayoutInflater and passes the root to bind, which
 * builds this class directly. No variables exist, so every data-binding override is a no-op.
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

/** Binding of layout/item_image: the views its screen reads. */
public class ImageItemBinding extends ViewDataBinding {
  @NonNull public final ImageView image;

  public ImageItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.image = root.findViewById(R.id.image);
    // Tags the root so DataBindingUtil lookups on that view can return this binding.
    setRootTag(root);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only and is not attached to here.
    View view = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View view) {
    return new ImageItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
