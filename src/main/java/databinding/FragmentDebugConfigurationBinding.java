/*
 * Exposes the single text view of an inflated debug-configuration tree. bind constructs it
 * directly from the view. With no variables or observed fields, every binding hook is a no-op.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_debug_configuration. */
public class FragmentDebugConfigurationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView;

    public FragmentDebugConfigurationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // If the tree has no view with this id, the field holds null.
        this.textView = root.findViewById(R.id.text_view);
        // Tagging the root lets the library hand back this binding for that view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentDebugConfigurationBinding bind(@NonNull View view) {
        return new FragmentDebugConfigurationBinding(DataBindingUtil.getDefaultComponent(), view);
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
