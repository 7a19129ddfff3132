/*
 * Wraps the fragment-container layout and exposes its single FrameLayout. bind is the only way in,
 * so the view must already be inflated, and the binding has no variables or observed fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_fragment_container. */
public class ActivityFragmentContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public ActivityFragmentContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Null if the bound view holds no view with this id, because findViewById searches only
        // that view and its descendants.
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    @NonNull
    public static ActivityFragmentContainerBinding bind(View view) {
        return new ActivityFragmentContainerBinding(DataBindingUtil.getDefaultComponent(), view);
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
     * Returns false for every variable id, which tells the library that none is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
