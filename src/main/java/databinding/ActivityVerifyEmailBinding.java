/*
 * Binds the verify-email screen: toolbar, description text, countdown text, and resend and
 * go-to-inbox buttons, each looked up once by id in the constructor before the root is tagged.
 * bind, the only factory, wraps an already inflated root with the default component; the hooks are
 * empty, so screens update these views directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_verify_email. */
public class ActivityVerifyEmailBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView countdown;
    @NonNull
    public final Button resend;
    @NonNull
    public final Button gotoInbox;

    public ActivityVerifyEmailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observable fields: nothing here is watched.
        super(component, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.description = root.findViewById(R.id.description);
        this.countdown = root.findViewById(R.id.countdown);
        this.resend = root.findViewById(R.id.resend);
        this.gotoInbox = root.findViewById(R.id.goto_inbox);
        // Tagging last lets DataBindingUtil.getBinding(root) return this fully populated binding.
        setRootTag(root);
    }

    @NonNull
    public static ActivityVerifyEmailBinding bind(View view) {
        // The view must be the root of activity_verify_email for the lookups to find their views.
        return new ActivityVerifyEmailBinding(DataBindingUtil.getDefaultComponent(), view);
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
