/*
 * Holds the title and description views of a profile access row and creates the binding from
 * item_profile_access or from an existing view; its hooks bind no data, and there is no parentless
 * inflate overload.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/item_profile_access. */
public class ItemProfileAccessBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    public ItemProfileAccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Views are looked up by id under root; a missing id leaves the field null.
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        setRootTag(root);
    }

    @NonNull
    public static ItemProfileAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root here is the intended parent: it shapes the layout params, but the view is added
        // only when attachToRoot is true, so root must not be null then.
        View view = inflater.inflate(R.layout.item_profile_access, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemProfileAccessBinding bind(@NonNull View view) {
        // Every call builds a new binding for the view.
        return new ItemProfileAccessBinding(DataBindingUtil.getDefaultComponent(), view);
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
