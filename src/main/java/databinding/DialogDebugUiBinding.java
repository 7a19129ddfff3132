/*
 * Wraps an already inflated debug UI dialog layout, exposing its title text and its RecyclerView.
 * Only bind is available, so the caller inflates dialog_debug_ui elsewhere and passes in the root.
 * The constructor resolves both views by id once and tags the root, so DataBindingUtil.getBinding
 * can find this object. No variables or observed fields exist, so every override is a no-op.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_debug_ui. */
public class DialogDebugUiBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recyclerView;

    public DialogDebugUiBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 declares that no observable fields are tracked, matching onFieldChange returning
        // false.
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        setRootTag(root);
    }

    @NonNull
    public static DialogDebugUiBinding bind(View view) {
        return new DialogDebugUiBinding(DataBindingUtil.getDefaultComponent(), view);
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
