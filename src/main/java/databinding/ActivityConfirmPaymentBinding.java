/*
 * Binding for the payment confirmation screen. It holds the pay and update-payment-method buttons,
 * the submit container, the amount text and the temporary-hold view. inflate builds the view from
 * activity_confirm_payment and binds it, and bind constructs this class, whose constructor looks
 * each view up by id and tags the root. The layout carries no variables, so every data-binding
 * override is a no-op.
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

/** Binding of layout/activity_confirm_payment. */
public class ActivityConfirmPaymentBinding extends ViewDataBinding {
    /**
     * The fields use fully qualified android.widget types because those classes are not imported.
     */
    @NonNull
    public final android.widget.Button pay;
    @NonNull
    public final android.widget.Button updatePaymentMethod;
    @NonNull
    public final android.widget.LinearLayout submitContainer;
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.LinearLayout temporaryHoldView;

    public ActivityConfirmPaymentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 declares no observable local fields.
        super(component, root, 0);
        this.pay = root.findViewById(R.id.pay);
        this.updatePaymentMethod = root.findViewById(R.id.update_payment_method);
        this.submitContainer = root.findViewById(R.id.submit_container);
        this.amount = root.findViewById(R.id.amount);
        this.temporaryHoldView = root.findViewById(R.id.temporary_hold_view);
        // After this call DataBindingUtil.getBinding on the root returns this instance.
        setRootTag(root);
    }

    @NonNull
    public static ActivityConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is added to it below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_confirm_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfirmPaymentBinding bind(View view) {
        // Passing a view from another layout leaves null every field whose id that layout lacks.
        return new ActivityConfirmPaymentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings is empty.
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
