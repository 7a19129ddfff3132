/*
 * Gives the message banner layout's icon, message, divider and two button texts as typed fields,
 * resolved by id in the constructor. Creation goes through inflate, which inflates and optionally
 * attaches before calling bind, or through bind on an existing banner view. Nothing is observed
 * and no variables exist, so the binding hooks return false or do nothing.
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

/** Binding of layout/layout_message_banner: the views its code reads. */
public class MessageBannerBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView message;
  @NonNull public final View divider;
  /**
   * The two buttons are plain TextView references; any click handling is set up by callers, not by
   * this binding.
   */
  @NonNull public final TextView positiveButton;
  @NonNull public final TextView negativeButton;

  public MessageBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.icon = root.findViewById(R.id.icon);
    this.message = root.findViewById(R.id.message);
    this.divider = root.findViewById(R.id.divider);
    this.positiveButton = root.findViewById(R.id.positive_button);
    this.negativeButton = root.findViewById(R.id.negative_button);
    // Tagging root with this binding lets the library map the view back to it.
    setRootTag(root);
  }

  @NonNull
  public static MessageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_message_banner, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MessageBannerBinding bind(@NonNull View view) {
    return new MessageBannerBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since no bindings are ever queued.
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
