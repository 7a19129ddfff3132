/*
 * Wraps an already inflated view tree of the verify-email success layout, looking up its toolbar
 * and profile button once so callers read them as fields. Only bind exists, so the caller inflates
 * the layout itself. The data-binding hooks are all empty because the layout declares no variables
 * or expressions.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_verify_email_success. */
public class ActivityVerifyEmailSuccessBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button gotoProfile;

    /**
     * Each findViewById gives null when root's tree lacks that id. The zero passed to super means
     * no observable fields are tracked. setRootTag runs only after both fields are set.
     */
    public ActivityVerifyEmailSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.gotoProfile = root.findViewById(R.id.goto_profile);
        setRootTag(root);
    }

    @NonNull
    public static ActivityVerifyEmailSuccessBinding bind(View view) {
        return new ActivityVerifyEmailSuccessBinding(DataBindingUtil.getDefaultComponent(), view);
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
