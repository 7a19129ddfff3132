/*
 * Wraps the media preview layout, giving typed access to its image view and its delete and cancel
 * buttons. Either inflate overload produces the view and then goes through bind, which runs the
 * constructor's lookups. The binding holds no variables, so every data-binding hook does nothing.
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

/** Binding of layout/fragment_meida_preview: the views its screen reads. */
public class FragmentMeidaPreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView ivMedia;
  @NonNull public final Button btDelete;
  @NonNull public final Button btCancel;

  public FragmentMeidaPreviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.ivMedia = root.findViewById(R.id.iv_media);
    this.btDelete = root.findViewById(R.id.bt_delete);
    this.btCancel = root.findViewById(R.id.bt_cancel);
    setRootTag(root);
  }

  @NonNull
  public static FragmentMeidaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeidaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and then added by hand. It still gets the
    // parent's layout parameters, but the inflater returns the layout's own root rather than the
    // parent, which is the view bind needs. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View view = inflater.inflate(R.layout.fragment_meida_preview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentMeidaPreviewBinding bind(@NonNull View view) {
    return new FragmentMeidaPreviewBinding(DataBindingUtil.getDefaultComponent(), view);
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
