/*
 * Holds the card number, card icon, primary and expired labels, and the set-as-primary and delete
 * buttons of the dialog_payment_method_detail layout. Each is found by id in the constructor,
 * which then tags the root with the binding. inflate calls LayoutInflater directly and attaches on
 * request before handing the root to bind, which constructs this class with the default component.
 * With no variables and no observed fields, every binding hook is a no-op.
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

/** Binding of layout/dialog_payment_method_detail. */
public class DialogPaymentMethodDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cardNumber;
    @NonNull
    public final android.widget.ImageView cardIcon;
    @NonNull
    public final android.widget.TextView cardPrimary;
    @NonNull
    public final android.widget.TextView expiredBadge;
    @NonNull
    public final android.widget.Button setAsPrimary;
    @NonNull
    public final android.widget.Button deletePaymentMethod;

    public DialogPaymentMethodDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cardNumber = root.findViewById(R.id.card_number);
        this.cardIcon = root.findViewById(R.id.card_icon);
        this.cardPrimary = root.findViewById(R.id.card_primary);
        this.expiredBadge = root.findViewById(R.id.expired_badge);
        this.setAsPrimary = root.findViewById(R.id.set_as_primary);
        this.deletePaymentMethod = root.findViewById(R.id.delete_payment_method);
        // Set after the lookups; lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
    }

    @NonNull
    public static DialogPaymentMethodDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentMethodDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching off makes inflate return the layout root for bind; a non-null parent still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_payment_method_detail, parent, false);
        // With this flag true, parent must be non-null or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaymentMethodDetailBinding bind(View view) {
        return new DialogPaymentMethodDetailBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false for every id, as the layout has no variables.
        return false;
    }

}
