/*
 * Binds one attached-image item and exposes its preview image and delete button. The inflate
 * overloads create the view from item_attached_image and pass it to bind, which runs the
 * constructor. The constructor looks up both children and tags the root. No data flows through the
 * binding hooks, which all do nothing.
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

/** Binding of layout/item_attached_image: the views its screen reads. */
public class ItemAttachedImageBinding extends ViewDataBinding {
  @NonNull public final ImageView preview;
  @NonNull public final ImageView deleteButton;

  public ItemAttachedImageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.preview = root.findViewById(R.id.preview);
    this.deleteButton = root.findViewById(R.id.delete_button);
    // Storing this binding as the root's tag lets the library retrieve it from the view later.
    setRootTag(root);
  }

  @NonNull
  public static ItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the addView below is the only attach; asking to attach with a null
    // parent throws there.
    View view = inflater.inflate(R.layout.item_attached_image, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemAttachedImageBinding bind(@NonNull View view) {
    return new ItemAttachedImageBinding(DataBindingUtil.getDefaultComponent(), view);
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
