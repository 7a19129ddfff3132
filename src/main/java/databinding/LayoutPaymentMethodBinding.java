/*
 * Exposes the icon, label, change button and expired badge of the payment method layout, found by
 * id when the binding is built. It keeps one Boolean, hasSelection, which the setter only stores
 * and the getter returns. No view reacts to that flag here, so callers change the views' content
 * and visibility themselves. inflate and bind both end in the constructor with the default
 * component.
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

/** Binding of layout/layout_payment_method. */
public class LayoutPaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.TextView changeButton;
    @NonNull
    public final android.widget.TextView expiredBadge;
    @Nullable
    protected Boolean mHasSelection;

    public LayoutPaymentMethodBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The ids must be present under root; a missing one leaves its field null.
        this.icon = root.findViewById(R.id.icon);
        this.label = root.findViewById(R.id.label);
        this.changeButton = root.findViewById(R.id.change_button);
        this.expiredBadge = root.findViewById(R.id.expired_badge);
        setRootTag(root);
    }

    public void setHasSelection(@Nullable Boolean hasSelection) {
        // Stored only; the label, button and badge keep whatever they already show.
        this.mHasSelection = hasSelection;
    }

    @Nullable
    public Boolean getHasSelection() {
        return mHasSelection;
    }

    @NonNull
    public static LayoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true adds the root to it, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentMethodBinding bind(@NonNull View view) {
        return new LayoutPaymentMethodBinding(DataBindingUtil.getDefaultComponent(), view);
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

    /**
     * No variable ids are accepted, so setHasSelection is how the flag gets set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

}
