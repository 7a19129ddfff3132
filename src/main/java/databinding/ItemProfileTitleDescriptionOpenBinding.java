/*
 * Holds direct references to the five views of a profile row (title, description, chevron icon,
 * container and bottom line), so callers can set them without searching the view tree again.
 * inflate creates the tree and hands it to bind, which wraps it through the constructor. The
 * constructor looks up each view by id once and tags the root with this binding. The binding
 * engine hooks do nothing because the class keeps no variables, so there is never anything to
 * rebind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/item_profile_title_description_open. */
public class ItemProfileTitleDescriptionOpenBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View bottomLine;

    public ItemProfileTitleDescriptionOpenBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero is the number of observable fields the base class tracks; none are tracked here,
        // which is why onFieldChange always returns false.
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.chevron = root.findViewById(R.id.chevron);
        this.container = root.findViewById(R.id.container);
        this.bottomLine = root.findViewById(R.id.bottom_line);
        // Tagging the root lets the data binding library find this binding again from the view,
        // for example through DataBindingUtil.getBinding.
        setRootTag(root);
    }

    @NonNull
    public static ItemProfileTitleDescriptionOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The inflater is always told not to attach, even when attachToRoot is true, while passing
        // root still lets the new view get layout parameters that fit that parent; the attach is
        // done by hand below.
        View view = inflater.inflate(R.layout.item_profile_title_description_open, root, false);
        // When attachToRoot is true, root must be non-null or addView throws a
        // NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemProfileTitleDescriptionOpenBinding bind(@NonNull View view) {
        // Uses the default component set on DataBindingUtil, which is null when none was set.
        return new ItemProfileTitleDescriptionOpenBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because there are no bound values waiting to be written to the views.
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
        // Returning false tells the caller that no variable with this id belongs to this binding;
        // every id is refused.
        return false;
    }
}
