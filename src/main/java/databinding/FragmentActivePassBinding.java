/*
 * Gives a fragment typed references to nineteen views of the active-pass layout, from the pass
 * title, state, expiry date and price texts to the purchase-limit and flat-rate rows, the progress
 * bar, and the auto-renew controls. Instances are created only by this class's own constructor:
 * inflate inflates fragment_active_pass with LayoutInflater and hands the view to bind, which
 * constructs a new binding. The constructor resolves every view by id and tags the root. No
 * variables or expressions exist, so any text, progress or visibility is set by code holding these
 * fields, and every binding hook is a no-op.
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

/** Binding of layout/fragment_active_pass. */
public class FragmentActivePassBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckedTextView cbAutoRenew;
    @NonNull
    public final android.widget.TextView changePass;
    @NonNull
    public final android.widget.TextView tvPassTitle;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvExpiredDate;
    @NonNull
    public final android.widget.TextView tvPurchaseLimitVal;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final android.widget.TextView tvPriceValue;
    @NonNull
    public final android.widget.TextView tvFlatRateTitle;
    @NonNull
    public final android.widget.TextView tvPriceText;
    @NonNull
    public final android.widget.LinearLayout llOption;
    @NonNull
    public final android.widget.LinearLayout llPurchaseLimit;
    @NonNull
    public final android.widget.LinearLayout llFlatRate;
    @NonNull
    public final android.widget.TextView tvFlatRate;
    @NonNull
    public final android.widget.TextView tvPurchaseLimit;
    @NonNull
    public final android.widget.TextView enjoyUnlimitedRides;
    @NonNull
    public final android.widget.LinearLayout autoRenewContainer;
    @NonNull
    public final android.widget.TextView more;
    @NonNull
    public final android.widget.ImageView ivAutoRenewIndicator;

    /**
     * Each field is found under the id matching its name in snake case. The generic findViewById
     * result is cast to the field's type on assignment, so a view of another type under that id
     * throws ClassCastException. A missing id leaves the field null.
     */
    public FragmentActivePassBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cbAutoRenew = root.findViewById(R.id.cb_auto_renew);
        this.changePass = root.findViewById(R.id.change_pass);
        this.tvPassTitle = root.findViewById(R.id.tv_pass_title);
        this.tvState = root.findViewById(R.id.tv_state);
        this.tvExpiredDate = root.findViewById(R.id.tv_expired_date);
        this.tvPurchaseLimitVal = root.findViewById(R.id.tv_purchase_limit_val);
        this.pbProgress = root.findViewById(R.id.pb_progress);
        this.tvPriceValue = root.findViewById(R.id.tv_price_value);
        this.tvFlatRateTitle = root.findViewById(R.id.tv_flat_rate_title);
        this.tvPriceText = root.findViewById(R.id.tv_price_text);
        this.llOption = root.findViewById(R.id.ll_option);
        this.llPurchaseLimit = root.findViewById(R.id.ll_purchase_limit);
        this.llFlatRate = root.findViewById(R.id.ll_flat_rate);
        this.tvFlatRate = root.findViewById(R.id.tv_flat_rate);
        this.tvPurchaseLimit = root.findViewById(R.id.tv_purchase_limit);
        this.enjoyUnlimitedRides = root.findViewById(R.id.enjoy_unlimited_rides);
        this.autoRenewContainer = root.findViewById(R.id.auto_renew_container);
        this.more = root.findViewById(R.id.more);
        this.ivAutoRenewIndicator = root.findViewById(R.id.iv_auto_renew_indicator);
        // Tagging the root after all lookups lets the library map the fragment's view back to this
        // binding.
        setRootTag(root);
    }

    @NonNull
    public static FragmentActivePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below when requested and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_active_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivePassBinding bind(View view) {
        // Builds a new binding on every call; it does not look for one already attached to the
        // view.
        return new FragmentActivePassBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * With no expressions in the layout, there is nothing to push into the views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returning false lets executePendingBindings finish without doing any work.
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
        // No variable id is recognised, so every call reports the variable as unused.
        return false;
    }

}
