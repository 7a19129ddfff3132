/*
 * Gives access to the icon, text and switch of a toggle preference row. inflate builds the row and
 * hands it to bind, whose constructor finds the three views by id. No variables or listeners are
 * set here, so callers attach any check-change handling to toggle themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_toggle_preference. */
public class LayoutTogglePreferenceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;
    @NonNull
    public final SwitchCompat toggle;

    public LayoutTogglePreferenceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Each of icon, text and toggle must exist in layout_toggle_preference; a missing id
        // leaves its field null.
        this.icon = root.findViewById(R.id.icon);
        this.text = root.findViewById(R.id.text);
        this.toggle = root.findViewById(R.id.toggle);
        setRootTag(root);
    }

    @NonNull
    public static LayoutTogglePreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root only supplies layout params. Attaching happens below when attachToRoot is true,
        // which needs a non-null root.
        View view = inflater.inflate(R.layout.layout_toggle_preference, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutTogglePreferenceBinding bind(@NonNull View view) {
        return new LayoutTogglePreferenceBinding(DataBindingUtil.getDefaultComponent(), view);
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
     * No variable ids are accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
