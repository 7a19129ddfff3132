/*
 * Concrete binding for activity_store_detail that finds its thirteen views once by id, among them
 * a toolbar, a MoreTextView introduction, and a TabLayout paired with a ViewPager. inflate and
 * bind both build this class with the default DataBindingComponent. Because there are no
 * variables, every data-binding override does nothing, and screen code works through the fields
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.hhyu.neuron.R;
import com.zensarix.business.ui.videoplayer.views.MoreTextView;

/** Binding of layout/activity_store_detail: the views its screen reads. */
public class StoreDetailBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final LinearLayout dataContainer;
  @NonNull public final TextView name;
  @NonNull public final MoreTextView introduction;
  @NonNull public final TextView distance;
  @NonNull public final TextView address;
  @NonNull public final TextView directions;
  @NonNull public final TextView favorite;
  @NonNull public final TextView productTitle;
  @NonNull public final LinearLayout productContainer;
  @NonNull public final TextView viewMore;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager viewPager;

  public StoreDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 is the observable local field count, so no fields are tracked.
    super(component, root, 0);
    // The generic findViewById result is cast to each field's type on assignment, so a layout view
    // of a different type throws ClassCastException here.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.dataContainer = root.findViewById(R.id.data_container);
    this.name = root.findViewById(R.id.name);
    this.introduction = root.findViewById(R.id.introduction);
    this.distance = root.findViewById(R.id.distance);
    this.address = root.findViewById(R.id.address);
    this.directions = root.findViewById(R.id.directions);
    this.favorite = root.findViewById(R.id.favorite);
    this.productTitle = root.findViewById(R.id.product_title);
    this.productContainer = root.findViewById(R.id.product_container);
    this.viewMore = root.findViewById(R.id.view_more);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewPager = root.findViewById(R.id.view_pager);
    // Makes this binding retrievable from root through DataBindingUtil.getBinding.
    setRootTag(root);
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which is what bind needs; parent
    // only provides layout params.
    View view = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static StoreDetailBinding bind(@NonNull View view) {
    return new StoreDetailBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // Every variable id is refused with false.
    return false;
  }
}
