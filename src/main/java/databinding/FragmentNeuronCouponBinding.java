/*
 * Binds the coupon layout and exposes its single RecyclerView as list, found by id once when the
 * binding is built. The inflate overloads create the view and hand it to bind, and bind wraps an
 * existing view with the default component. No variables or observed fields exist, so the
 * overrides do nothing.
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

/** Binding of layout/fragment_neuron_coupon. */
public class FragmentNeuronCouponBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    public FragmentNeuronCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.list = root.findViewById(R.id.list);
        setRootTag(root);
    }

    @NonNull
    public static FragmentNeuronCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNeuronCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and only then added, so the binding wraps the
        // layout's own root rather than the parent that an attached inflate would return. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_neuron_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNeuronCouponBinding bind(View view) {
        return new FragmentNeuronCouponBinding(DataBindingUtil.getDefaultComponent(), view);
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
