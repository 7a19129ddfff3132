/*
 * Gives the payment method screen typed access to its platform list, a divider, an add-card text,
 * a pre-auth text and a temporary-hold container. inflate reads activity_payment_method, attaches
 * it if asked, and then calls bind. The constructor looks each view up once and tags the root with
 * the binding so it can be fetched from that view later.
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

/** Binding of layout/activity_payment_method. */
public class ActivityPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView platformList;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView addCard;
    @NonNull
    public final android.widget.TextView preAuthText;
    @NonNull
    public final android.widget.LinearLayout temporaryHoldRoot;

    public ActivityPaymentMethodBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observed local fields, so onFieldChange never has a change to handle.
        super(component, root, 0);
        // The RecyclerView is only located here. Its adapter and layout manager are not set by
        // this binding.
        this.platformList = root.findViewById(R.id.platform_list);
        this.divider = root.findViewById(R.id.divider);
        this.addCard = root.findViewById(R.id.add_card);
        this.preAuthText = root.findViewById(R.id.pre_auth_text);
        this.temporaryHoldRoot = root.findViewById(R.id.temporary_hold_root);
        setRootTag(root);
    }

    @NonNull
    public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but never auto-attached, so attachment follows
        // only the flag below.
        View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView is called on
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentMethodBinding bind(View view) {
        return new ActivityPaymentMethodBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No expressions or variables exist, so there is never pending work.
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
        // Every variable id is refused, so generic setVariable calls leave the binding unchanged.
        return false;
    }

}
