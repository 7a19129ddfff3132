/*
 * Gives typed access to the twenty views of the dialog_pass_purchase layout: close and pay
 * controls, payment method labels and containers, the auto-renew and change-pass check boxes with
 * their texts, coupon name and discount, and an expired label. All are looked up by id once in the
 * protected constructor. inflate inflates the layout with LayoutInflater, attaches it to the
 * parent on request and passes the root to bind. bind constructs DialogPassPurchaseBindingImpl
 * with the default component, so no mapper lookup occurs.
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

/** Binding of layout/dialog_pass_purchase; DialogPassPurchaseBindingImpl is its implementation. */
public abstract class DialogPassPurchaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.Button pay;
    @NonNull
    public final android.widget.TextView addPaymentMethod;
    @NonNull
    public final android.widget.TextView changePaymentMethod;
    @NonNull
    public final android.widget.LinearLayout changePassContainer;
    @NonNull
    public final android.widget.CheckBox autoRenew;
    @NonNull
    public final android.widget.CheckBox changePass;
    @NonNull
    public final android.widget.ImageView changePassMark;
    @NonNull
    public final android.widget.LinearLayout couponContainer;
    @NonNull
    public final android.widget.TextView couponName;
    @NonNull
    public final android.widget.TextView couponDiscount;
    @NonNull
    public final android.widget.TextView autoRenewDescription;
    @NonNull
    public final android.widget.TextView uncheckedRenewText;
    @NonNull
    public final android.widget.TextView checkedRenewText;
    @NonNull
    public final android.widget.LinearLayout autoRenewContainer;
    @NonNull
    public final android.widget.LinearLayout paymentContainer;
    @NonNull
    public final android.widget.LinearLayout paymentMethodContainer;
    @NonNull
    public final android.widget.ImageView paymentIcon;
    @NonNull
    public final android.widget.TextView paymentLabel;
    @NonNull
    public final android.widget.TextView expired;

    protected DialogPassPurchaseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 registers no observable fields, matching the no-op hooks in
        // DialogPassPurchaseBindingImpl.
        super(component, root, 0);
        // Each lookup searches only the given root and its descendants; a view absent from the
        // layout under an id leaves its field null.
        this.close = root.findViewById(R.id.close);
        this.pay = root.findViewById(R.id.pay);
        this.addPaymentMethod = root.findViewById(R.id.add_payment_method);
        this.changePaymentMethod = root.findViewById(R.id.change_payment_method);
        this.changePassContainer = root.findViewById(R.id.change_pass_container);
        this.autoRenew = root.findViewById(R.id.auto_renew);
        this.changePass = root.findViewById(R.id.change_pass);
        this.changePassMark = root.findViewById(R.id.change_pass_mark);
        this.couponContainer = root.findViewById(R.id.coupon_container);
        this.couponName = root.findViewById(R.id.coupon_name);
        this.couponDiscount = root.findViewById(R.id.coupon_discount);
        this.autoRenewDescription = root.findViewById(R.id.auto_renew_description);
        this.uncheckedRenewText = root.findViewById(R.id.unchecked_renew_text);
        this.checkedRenewText = root.findViewById(R.id.checked_renew_text);
        this.autoRenewContainer = root.findViewById(R.id.auto_renew_container);
        this.paymentContainer = root.findViewById(R.id.payment_container);
        this.paymentMethodContainer = root.findViewById(R.id.payment_method_container);
        this.paymentIcon = root.findViewById(R.id.payment_icon);
        this.paymentLabel = root.findViewById(R.id.payment_label);
        this.expired = root.findViewById(R.id.expired);
    }

    @NonNull
    public static DialogPassPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attaching off, so the returned root has no parent layout
        // parameters and must be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPassPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attaching off makes the call return the layout's own root view, which
        // bind needs; with attaching on it would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_pass_purchase, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPassPurchaseBinding bind(View view) {
        // Builds the implementation directly, so view must be the root of a dialog_pass_purchase
        // layout for the lookups to find their views.
        return new DialogPassPurchaseBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
