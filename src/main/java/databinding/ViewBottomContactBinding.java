/*
 * Data binding for a bottom contact view that exposes a single contact text. The constructor finds
 * it once and tags the root, and the hooks are empty because the layout holds no variables.
 * inflate creates the view, adds it to the parent only on request and passes it to bind.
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

/** Binding of layout/view_bottom_contact. */
public class ViewBottomContactBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContact;

    public ViewBottomContactBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The layout must contain tv_contact, otherwise the field is null.
        this.tvContact = root.findViewById(R.id.tv_contact);
        setRootTag(root);
    }

    @NonNull
    public static ViewBottomContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBottomContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the returned view as the layout root rather than the
        // parent; attaching follows only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_bottom_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBottomContactBinding bind(@NonNull View view) {
        return new ViewBottomContactBinding(DataBindingUtil.getDefaultComponent(), view);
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
