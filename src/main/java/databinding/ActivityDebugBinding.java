/*
 * Binding for the debug screen, holding a toolbar and a FrameLayout. Only bind exists: the caller
 * inflates the layout and passes its root, and the constructor finds both views by id and tags the
 * root. No data binding takes place.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_debug: a toolbar over the container the debug screens fill. */
public class ActivityDebugBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout container;

    public ActivityDebugBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 registers no observable local fields.
        super(component, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    @NonNull
    public static ActivityDebugBinding bind(View view) {
        return new ActivityDebugBinding(DataBindingUtil.getDefaultComponent(), view);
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
