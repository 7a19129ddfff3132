/*
 * Binds the activity_safe_quizl_success layout, exposing a back icon, a button and a coupon label
 * as fields found by id. The inflate overloads inflate detached, attach on request and then call
 * bind, which runs the constructor, so each binding does its lookups exactly once. No variables
 * are declared, so the lifecycle overrides do nothing and report no pending bindings.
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

/** Binding of layout/activity_safe_quizl_success. */
public class ActivitySafeQuizlSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.Button btGoTo;
    @NonNull
    public final android.widget.TextView tvCouponLabel;

    public ActivitySafeQuizlSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.ivBack = root.findViewById(R.id.iv_back);
        this.btGoTo = root.findViewById(R.id.bt_go_to);
        // findViewById returns null when no view in the tree has the id, so each id must be
        // present in the layout for these fields to be set.
        this.tvCouponLabel = root.findViewById(R.id.tv_coupon_label);
        setRootTag(root);
    }

    @NonNull
    public static ActivitySafeQuizlSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeQuizlSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root; attaching happens only in the next step.
        View root = inflater.inflate(R.layout.activity_safe_quizl_success, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeQuizlSuccessBinding bind(View view) {
        return new ActivitySafeQuizlSuccessBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because there are no expressions to evaluate.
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
