/*
 * Gives the payment screen typed access to its e-wallet top-up button, the coupon balance row, and
 * four text views for balance, coupon balance, cash and credit. inflate reads activity_payment,
 * attaches it if asked, then passes the root to bind. The constructor resolves every view once and
 * tags the root so the binding can be fetched from the view later.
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

/** Binding of layout/activity_payment. */
public class ActivityPaymentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnTopUpeWallet;
    @NonNull
    public final android.widget.LinearLayout rootCouponsBalance;
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.TextView couponBalance;
    @NonNull
    public final android.widget.TextView cash;
    @NonNull
    public final android.widget.TextView credit;

    public ActivityPaymentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observed local fields, which is why onFieldChange can ignore its
        // arguments.
        super(component, root, 0);
        // Lookups happen only here. A missing id leaves the field null even though it is marked
        // @NonNull.
        this.btnTopUpeWallet = root.findViewById(R.id.btn_top_up_ewallet);
        this.rootCouponsBalance = root.findViewById(R.id.root_coupons_balance);
        this.balance = root.findViewById(R.id.balance);
        this.couponBalance = root.findViewById(R.id.coupon_balance);
        this.cash = root.findViewById(R.id.cash);
        this.credit = root.findViewById(R.id.credit);
        setRootTag(root);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached by the inflater, so layout params come from
        // parent while the check below decides attachment.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(View view) {
        return new ActivityPaymentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no bound expressions nothing is ever dirty, so executePendingBindings has nothing
        // to run.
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
