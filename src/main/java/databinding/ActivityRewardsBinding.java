/*
 * Declares the views of activity_rewards that callers use, namely a coupon pager, its tab layout,
 * an info icon and two text views, together with the static entry points that produce them. The
 * class is abstract: bind always returns an ActivityRewardsBindingImpl, which finishes
 * construction and supplies the lifecycle overrides. Field lookups happen here in the protected
 * constructor, before the subclass constructor body runs.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_rewards; ActivityRewardsBindingImpl is its implementation. */
public abstract class ActivityRewardsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 couponPager;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.ImageView couponInfo;
    @NonNull
    public final android.widget.TextView enterCouponCode;
    @NonNull
    public final android.widget.TextView emptyCoupon;

    protected ActivityRewardsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero local fields, so no observable objects are watched.
        super(component, root, 0);
        this.couponPager = root.findViewById(R.id.coupon_pager);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.couponInfo = root.findViewById(R.id.coupon_info);
        this.enterCouponCode = root.findViewById(R.id.enter_coupon_code);
        // The root tag is not set here; the subclass constructor sets it after this constructor
        // returns.
        this.emptyCoupon = root.findViewById(R.id.empty_coupon);
    }

    @NonNull
    public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rewards, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRewardsBinding bind(View view) {
        // Callers receive the abstract type but get the concrete subclass, and both inflate
        // overloads reach it through this one method.
        return new ActivityRewardsBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
