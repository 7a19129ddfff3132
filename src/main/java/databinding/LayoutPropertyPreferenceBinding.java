/*
 * Gives direct access to the icon, title, badge and chevron of a property preference row. The one
 * inflate overload builds the row against an optional parent and passes it to bind, whose
 * constructor finds the four views by id. There are no variables, so callers fill and show the
 * views themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_property_preference. */
public class LayoutPropertyPreferenceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView badge;
    @NonNull
    public final ImageView chevron;

    public LayoutPropertyPreferenceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // All four ids must be in layout_property_preference; any missing id leaves its field
        // null.
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.badge = root.findViewById(R.id.badge);
        this.chevron = root.findViewById(R.id.chevron);
        setRootTag(root);
    }

    @NonNull
    public static LayoutPropertyPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root lends layout params but the inflater does not attach. The add below depends on
        // attachToRoot and then needs a non-null root.
        View view = inflater.inflate(R.layout.layout_property_preference, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutPropertyPreferenceBinding bind(@NonNull View view) {
        return new LayoutPropertyPreferenceBinding(DataBindingUtil.getDefaultComponent(), view);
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
     * Returns false for all ids, as this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
