/*
 * Looks up four views of the existing-email layout by id once, at construction, and exposes them
 * as final fields. bind wraps a view that is already inflated, using the library's default
 * component. The binding hooks are empty because no variables are declared.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_email_existing. */
public class ActivityEmailExistingBinding extends ViewDataBinding {
    @NonNull
    public final TextView textMessage;
    @NonNull
    public final Button buttonGoogle;
    @NonNull
    public final Button buttonFacebook;
    @NonNull
    public final TextView textNotMyAccount;

    public ActivityEmailExistingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The third argument is the count of observed local fields, and zero matches onFieldChange
        // always returning false.
        super(component, root, 0);
        // The view passed in must contain these ids, because findViewById searches it and its
        // descendants and returns null for an id it lacks.
        this.textMessage = root.findViewById(R.id.text_message);
        this.buttonGoogle = root.findViewById(R.id.button_google);
        this.buttonFacebook = root.findViewById(R.id.button_facebook);
        this.textNotMyAccount = root.findViewById(R.id.text_not_my_account);
        setRootTag(root);
    }

    @NonNull
    public static ActivityEmailExistingBinding bind(View view) {
        return new ActivityEmailExistingBinding(DataBindingUtil.getDefaultComponent(), view);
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
