/*
 * Wraps an already inflated age-declaration view tree and exposes its back image, birthday text
 * and proceed button as fields. It offers only bind, which builds the object directly rather than
 * through a layout-id lookup. All the data-binding hooks do nothing.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_age_declaration. */
public class FragmentAgeDeclarationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView birthday;
    @NonNull
    public final Button proceed;

    public FragmentAgeDeclarationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.back = root.findViewById(R.id.back);
        this.birthday = root.findViewById(R.id.birthday);
        this.proceed = root.findViewById(R.id.proceed);
        // Tags the root with this binding so the data-binding library can later find it from the
        // view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentAgeDeclarationBinding bind(View view) {
        // Each call builds a new binding, so binding the same view twice yields two objects and
        // retags the root with the newer one.
        return new FragmentAgeDeclarationBinding(DataBindingUtil.getDefaultComponent(), view);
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
