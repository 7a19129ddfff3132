/*
 * Gives typed access to a RingProgressView and two text views, a title and a description, inside
 * an inflated root view. bind is the only factory and passes the default component; since no
 * variables exist, each binding hook is empty or returns false.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.RingProgressView;

/** Binding of layout/view_register_progress. */
public class ViewRegisterProgressBinding extends ViewDataBinding {
    @NonNull
    public final RingProgressView ringProgress;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    /**
     * Lookups run before setRootTag; each id must exist in the inflated layout or that field is
     * left null.
     */
    public ViewRegisterProgressBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.ringProgress = root.findViewById(R.id.ring_progress);
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        setRootTag(root);
    }

    /**
     * Accepts a view already inflated elsewhere.
     */
    @NonNull
    public static ViewRegisterProgressBinding bind(View view) {
        return new ViewRegisterProgressBinding(DataBindingUtil.getDefaultComponent(), view);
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
     * False for all ids, so no variable is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
