/*
 * Binds the activity_select_payment_methods layout and exposes only its confirm button. The
 * inflate overloads inflate detached, attach on request and call bind, whose constructor finds the
 * button by id and tags the root. The lifecycle overrides are no-ops, since the layout declares no
 * variables.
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

/** Binding of layout/activity_select_payment_methods. */
public class ActivitySelectPaymentMethodsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button confirm;

    public ActivitySelectPaymentMethodsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Holds null if the tree has no view with this id.
        this.confirm = root.findViewById(R.id.confirm);
        // Lets the library map the root back to this binding.
        setRootTag(root);
    }

    @NonNull
    public static ActivitySelectPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_payment_methods, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectPaymentMethodsBinding bind(View view) {
        return new ActivitySelectPaymentMethodsBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

}
