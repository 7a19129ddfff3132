/*
 * Binds one carousel page and exposes its icon, title and subtitle. inflate builds the
 * item_carousel view and hands it to bind, which calls the constructor to look up the three
 * children once and tag the root. The binding has no variables, so callers fill the views
 * directly.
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

/** Binding of layout/item_carousel: one page of CarouselBanner. */
public class ItemCarouselBinding extends ViewDataBinding {
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;

  public ItemCarouselBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.icon = root.findViewById(R.id.icon);
    this.title = root.findViewById(R.id.title);
    this.subtitle = root.findViewById(R.id.subtitle);
    setRootTag(root);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the page is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; a true attachToParent with no
    // parent throws a NullPointerException.
    View view = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View view) {
    return new ItemCarouselBinding(DataBindingUtil.getDefaultComponent(), view);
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

  /**
   * Every variable id is refused.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
