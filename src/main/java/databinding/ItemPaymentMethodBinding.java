/*
 * Holds the seven views of a payment card row, one of them a CheckBox, and builds the binding
 * either by inflating item_payment_method or by wrapping a given view; none of its hooks bind data
 * or track variables, so it never reports pending work.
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

/** Binding of layout/item_payment_method. */
public class ItemPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView cardTypeIcon;
    @NonNull
    public final android.widget.TextView cardTitle;
    @NonNull
    public final android.widget.CheckBox cardCheckIndicator;
    @NonNull
    public final android.widget.ImageView operation;
    @NonNull
    public final android.widget.TextView txPaymentCardSummary;
    @NonNull
    public final android.widget.TextView tvCardPrimary;
    @NonNull
    public final android.widget.TextView expiredBadge;

    public ItemPaymentMethodBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero tells ViewDataBinding to keep no observable local fields.
        super(component, root, 0);
        // Each lookup searches root and its children by id; an id missing from the layout leaves
        // its field null.
        this.cardTypeIcon = root.findViewById(R.id.card_type_icon);
        this.cardTitle = root.findViewById(R.id.card_title);
        this.cardCheckIndicator = root.findViewById(R.id.card_check_indicator);
        this.operation = root.findViewById(R.id.operation);
        this.txPaymentCardSummary = root.findViewById(R.id.tx_payment_card_summary);
        this.tvCardPrimary = root.findViewById(R.id.tv_card_primary);
        this.expiredBadge = root.findViewById(R.id.expired_badge);
        setRootTag(root);
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's XML layout params are ignored and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so its layout params fit that parent; it is
        // attached below only when asked, which needs parent non-null.
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentMethodBinding bind(View view) {
        // Each call makes a new binding, and the constructor retags the view with it.
        return new ItemPaymentMethodBinding(DataBindingUtil.getDefaultComponent(), view);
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
        return false;
    }

}
