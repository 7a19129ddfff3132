/*
 * Data binding for a video description dialog: author avatar, username and follow text, the full
 * description with its date, and an address row with an icon. The constructor finds the views once
 * and keeps them in final fields. The inherited hooks are empty because the layout declares no
 * variables, so the dialog fills the views by hand.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_video_description: the views its screen reads. */
public class VideoDescriptionBinding extends ViewDataBinding {
  @NonNull public final ImageView ivHead;
  @NonNull public final TextView tvUsername;
  @NonNull public final TextView follow;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvDate;
  @NonNull public final LinearLayout addressContainer;
  @NonNull public final ImageView ivAddressIcon;
  @NonNull public final TextView tvAddress;

  public VideoDescriptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 means no observable fields, so no listeners are ever attached for this binding.
    super(component, root, 0);
    this.ivHead = root.findViewById(R.id.iv_head);
    this.tvUsername = root.findViewById(R.id.tv_username);
    this.follow = root.findViewById(R.id.follow);
    this.tvDescription = root.findViewById(R.id.tv_description);
    this.tvDate = root.findViewById(R.id.tv_date);
    this.addressContainer = root.findViewById(R.id.address_container);
    this.ivAddressIcon = root.findViewById(R.id.iv_address_icon);
    this.tvAddress = root.findViewById(R.id.tv_address);
    // Tags the root with this binding so DataBindingUtil.getBinding can look it up later.
    setRootTag(root);
  }

  @NonNull
  public static VideoDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; addView does the attaching next and needs a non-null parent
    // whenever attachToParent is true.
    View view = inflater.inflate(R.layout.dialog_video_description, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VideoDescriptionBinding bind(@NonNull View view) {
    return new VideoDescriptionBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * Always false: nothing is ever scheduled, since invalidateAll and onFieldChange do nothing.
   */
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
