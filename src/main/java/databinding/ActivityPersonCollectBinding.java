/*
 * Maps activity_person_collect onto typed fields: the app bar with its toolbar, avatar and
 * nickname, and four count text views, each with a container or row. It also holds an all-offers
 * row and a tab layout with a view pager. Both inflate overloads funnel into bind, which builds
 * the binding with the library's default component. The constructor fills every field and tags the
 * root. No expressions, variables or observed fields exist, so all binding callbacks do nothing.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.hhyu.neuron.R;

/** Binding of layout/activity_person_collect: the views its screen reads. */
public class ActivityPersonCollectBinding extends ViewDataBinding {
  @NonNull public final AppBarLayout appbarlayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ImageView avatar;
  @NonNull public final TextView nickname;
  /**
   * Unlike the other fields, this one is not looked up by id. It is the root view passed to the
   * constructor, so it is never null.
   */
  @NonNull public final View rootLayout;
  @NonNull public final LinearLayout followingContainer;
  @NonNull public final TextView followingCount;
  @NonNull public final LinearLayout savedStoresContainer;
  @NonNull public final TextView savedStoresCount;
  /**
   * The saved stores block has both a count and a label text view. The other count blocks expose
   * only their count.
   */
  @NonNull public final TextView savedStoresLabel;
  @NonNull public final LinearLayout activeOffers;
  @NonNull public final TextView activeCount;
  @NonNull public final LinearLayout toPayOffer;
  @NonNull public final TextView toPayCount;
  @NonNull public final LinearLayout allOffers;
  /**
   * Nothing in this binding links tabLayout to viewPager; both are only located.
   */
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager viewPager;

  public ActivityPersonCollectBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // Takes root as is rather than searching for an id, so rootLayout is exactly the view handed
    // to bind.
    this.rootLayout = root;
    // Every other field is looked up once. An id absent from the layout leaves that field null
    // despite its @NonNull marker.
    this.appbarlayout = root.findViewById(R.id.appbarlayout);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.avatar = root.findViewById(R.id.avatar);
    this.nickname = root.findViewById(R.id.nickname);
    this.followingContainer = root.findViewById(R.id.following_container);
    this.followingCount = root.findViewById(R.id.following_count);
    this.savedStoresContainer = root.findViewById(R.id.saved_stores_container);
    this.savedStoresCount = root.findViewById(R.id.saved_stores_count);
    this.savedStoresLabel = root.findViewById(R.id.saved_stores_label);
    this.activeOffers = root.findViewById(R.id.active_offers);
    this.activeCount = root.findViewById(R.id.active_count);
    this.toPayOffer = root.findViewById(R.id.to_pay_offer);
    this.toPayCount = root.findViewById(R.id.to_pay_count);
    this.allOffers = root.findViewById(R.id.all_offers);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewPager = root.findViewById(R.id.view_pager);
    setRootTag(root);
  }

  @NonNull
  public static ActivityPersonCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params still come from parent.
    View view = inflater.inflate(R.layout.activity_person_collect, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument overload passes null
      // with false, so it never reaches this line.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityPersonCollectBinding bind(@NonNull View view) {
    // view should be the root of an activity_person_collect hierarchy, because ids are searched
    // only beneath it.
    return new ActivityPersonCollectBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No bound expressions exist, so nothing is ever pending.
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
