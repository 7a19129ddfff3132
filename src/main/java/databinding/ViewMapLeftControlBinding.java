/*
 * Binds an inflated root view without exposing child views or accepting variables; bind supplies
 * the default component and each override below is a no-op.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_map_left_control. */
public class ViewMapLeftControlBinding extends ViewDataBinding {

    /**
     * The third argument, zero, is the count of observed local fields; tagging the root lets
     * DataBindingUtil return this binding for the view.
     */
    public ViewMapLeftControlBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @NonNull
    public static ViewMapLeftControlBinding bind(@NonNull View view) {
        return new ViewMapLeftControlBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever queued, so executePendingBindings finds no work.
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
