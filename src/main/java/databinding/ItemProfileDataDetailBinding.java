/*
 * Holds three text views of a profile data row, a value, its unit and a value type, and creates
 * the binding by inflating item_profile_data_detail or by wrapping a given view; its hooks do
 * nothing, so the binding itself writes nothing into them.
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

/** Binding of layout/item_profile_data_detail. */
public class ItemProfileDataDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView unit;
    @NonNull
    public final TextView valueType;

    /**
     * Finds each view under root by id, then tags root so the binding can be fetched from the view
     * again; a missing id leaves its field null.
     */
    public ItemProfileDataDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.value = root.findViewById(R.id.value);
        this.unit = root.findViewById(R.id.unit);
        this.valueType = root.findViewById(R.id.value_type);
        setRootTag(root);
    }

    @NonNull
    public static ItemProfileDataDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Layout params come from root, yet the view joins root only when attachToRoot is true,
        // and root must then be non-null.
        View view = inflater.inflate(R.layout.item_profile_data_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemProfileDataDetailBinding bind(@NonNull View view) {
        // Each call builds a new binding.
        return new ItemProfileDataDetailBinding(DataBindingUtil.getDefaultComponent(), view);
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
