/*
 * Binds the view_photo layout and exposes three ImageViews and one TextView, each found by id once
 * in the constructor. inflate creates the view detached, optionally adds it to the parent, and
 * then binds it through the public constructor, which tags the root with this binding. With no
 * layout variables, the binding hooks do nothing.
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
import com.hhyu.neuron.R;

/** Binding of layout/view_photo: the views its code reads. */
public class PhotoItemViewBinding extends ViewDataBinding {
  @NonNull public final ImageView ivShow;
  @NonNull public final ImageView ivAdd;
  @NonNull public final TextView tvCount;
  @NonNull public final ImageView ivClose;

  /**
   * findViewById searches the root's whole subtree and returns the first view with the id, and the
   * result is cast to each field's type on assignment.
   */
  public PhotoItemViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.ivShow = root.findViewById(R.id.iv_show);
    this.ivAdd = root.findViewById(R.id.iv_add);
    this.tvCount = root.findViewById(R.id.tv_count);
    this.ivClose = root.findViewById(R.id.iv_close);
    setRootTag(root);
  }

  @NonNull
  public static PhotoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the view, so the parent only lends
    // its layout params.
    View view = inflater.inflate(R.layout.view_photo, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static PhotoItemViewBinding bind(@NonNull View view) {
    return new PhotoItemViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
