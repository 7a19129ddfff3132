/*
 * Inflates or wraps the activity_referral layout and exposes its coupon title, description, code
 * text and share button as fields looked up by id. Both inflate overloads end in bind, which runs
 * the constructor, so the lookups happen once per binding. The layout has no variables, so the
 * data-binding hooks are no-ops that report nothing pending.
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

/** Binding of layout/activity_referral. */
public class ActivityReferralBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView couponTitle;
    @NonNull
    public final android.widget.TextView couponDescription;
    @NonNull
    public final android.widget.TextView code;
    @NonNull
    public final android.widget.Button share;

    public ActivityReferralBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.couponTitle = root.findViewById(R.id.coupon_title);
        this.couponDescription = root.findViewById(R.id.coupon_description);
        this.code = root.findViewById(R.id.code);
        this.share = root.findViewById(R.id.share);
        setRootTag(root);
    }

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is inflated without layout params from a
        // parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes are resolved against it;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_referral, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReferralBinding bind(View view) {
        return new ActivityReferralBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returning false for every id signals that this layout declares no variables.
        return false;
    }

}
