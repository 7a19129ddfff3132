/*
 * Data binding for a video panel screen: a container with a content frame, a header, a navigation
 * bar and three tap targets held as plain View. The constructor resolves each view once, and the
 * overridden hooks are empty because the layout has no variables or expressions. inflate inflates
 * without attaching, adds the result to the parent only on request, then lets bind build the
 * instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/video_panel: the views its code reads. */
public class VideoPanelBinding extends ViewDataBinding {
  @NonNull public final LinearLayout container;
  @NonNull public final FrameLayout contentView;
  /**
   * person, more and back are typed only as View, so without a cast they offer click and
   * visibility handling but no widget-specific methods.
   */
  @NonNull public final View person;
  @NonNull public final View more;
  @NonNull public final View back;
  @NonNull public final LinearLayout navBar;
  @NonNull public final LinearLayout header;

  public VideoPanelBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.container = root.findViewById(R.id.container);
    this.contentView = root.findViewById(R.id.content_view);
    this.person = root.findViewById(R.id.person);
    this.more = root.findViewById(R.id.more);
    this.back = root.findViewById(R.id.back);
    this.navBar = root.findViewById(R.id.nav_bar);
    this.header = root.findViewById(R.id.header);
    // Registers this binding on the root view so DataBindingUtil.getBinding can find it.
    setRootTag(root);
  }

  @NonNull
  public static VideoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.video_panel, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VideoPanelBinding bind(@NonNull View view) {
    return new VideoPanelBinding(DataBindingUtil.getDefaultComponent(), view);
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

  /**
   * No observable fields are registered, so no change is ever handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
