/*
 * Holds typed references to the views of the rider-adding layout, so screen code can reach them
 * without searching the tree itself. Instances come from the static inflate or bind methods, which
 * hand the layout id to the data-binding library's lookup, or from the constructor given an
 * already inflated root. The constructor fills the fields once and they never change. None of the
 * binding hooks do any work, since there are no variables or observed fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.BulletView;
import com.zensarix.business.view.uikit.NeuronEditText;

/** Binding for layout/fragment_add_rider_uk.xml: the views its screen reads. */
public class FragmentAddRiderUkBinding extends ViewDataBinding {
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final TextView description;
  @NonNull public final BulletView bullets;
  @NonNull public final NeuronEditText email;
  @NonNull public final FrameLayout previewContainer;
  @NonNull public final ImageView preview;
  @NonNull public final MaterialButton upload;
  @NonNull public final MaterialButton retake;
  @NonNull public final MaterialButton add;
  @NonNull public final MaterialButton cancel;

  public FragmentAddRiderUkBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero local field ids means nothing observable is tracked, which matches onFieldChange always
    // returning false.
    super(component, root, 0);
    // Each lookup searches the root and its descendants. An id absent from the tree leaves that
    // field null, and a view of another type fails the assignment with ClassCastException.
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.description = root.findViewById(R.id.description);
    this.bullets = root.findViewById(R.id.bullets);
    this.email = root.findViewById(R.id.email);
    this.previewContainer = root.findViewById(R.id.preview_container);
    this.preview = root.findViewById(R.id.preview);
    this.upload = root.findViewById(R.id.upload);
    this.retake = root.findViewById(R.id.retake);
    this.add = root.findViewById(R.id.add);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Casts the root stored by the superclass; a top view that is not a LinearLayout makes this
    // throw ClassCastException.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static FragmentAddRiderUkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiderUkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddRiderUkBinding>inflateInternal(inflater, R.layout.fragment_add_rider_uk, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddRiderUkBinding bind(View view) {
    return (FragmentAddRiderUkBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_rider_uk);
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
