/*
 * Exposes the gallery screen's toolbar, subtitle, ViewPager2 and its page indicator. Inflating
 * runs through the layout and then bind. The constructor resolves each view once by id and tags
 * the root. The binding declares no variables, so its hooks stay empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronIndicator;

/** Binding of layout/activity_gallery: the views its screen reads. */
public class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView subtitle;
  @NonNull public final ViewPager2 gallery;
  @NonNull public final NeuronIndicator indicator;

  public ActivityGalleryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.subtitle = root.findViewById(R.id.subtitle);
    this.gallery = root.findViewById(R.id.gallery);
    this.indicator = root.findViewById(R.id.indicator);
    setRootTag(root);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout root. The parent, when given, only
    // shapes the layout params until addView, which needs it to be non-null.
    View view = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityGalleryBinding bind(View view) {
    // Creates the binding directly with the default component instead of going through a layout-id
    // lookup.
    return new ActivityGalleryBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  /**
   * Always false, so executePendingBindings has nothing to run.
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

  /**
   * Every variable id is refused with false, since this binding declares none.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
