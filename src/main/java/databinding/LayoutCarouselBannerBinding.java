/*
 * Holds the ViewPager2 and NeuronIndicator views of the carousel banner layout. Both inflate
 * overloads end in bind, which runs the constructor; the constructor resolves each view by id and
 * tags the root with this binding. No variables or observed fields exist, so every rebinding hook
 * is a no-op.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.zensarix.business.view.uikit.NeuronIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_carousel_banner: the pager and page indicator of CarouselBanner. */
public class LayoutCarouselBannerBinding extends ViewDataBinding {
  /**
   * Resolved by id under root; null if the layout lacks that id.
   */
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final NeuronIndicator indicator;

  public LayoutCarouselBannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.viewPager = root.findViewById(R.id.view_pager);
    this.indicator = root.findViewById(R.id.indicator);
    setRootTag(root);
  }

  @NonNull
  public static LayoutCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the layout's root view, so it
    // has none until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarouselBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can supply layout params, then added manually;
    // attachToParent true with a null parent throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_carousel_banner, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutCarouselBannerBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return new LayoutCarouselBannerBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: there are no variables, so executePendingBindings has no work to do.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the framework no rebind is needed, as no fields are observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
