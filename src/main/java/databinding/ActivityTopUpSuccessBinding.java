/*
 * Binds the top-up success screen's message text and close button. The constructor finds both by
 * id and tags the root; inflate without a parent, inflate with one, and bind all funnel into that
 * constructor with the default component. No variables are bound, so the hooks do nothing.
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

/** Binding of layout/activity_top_up_success. */
public class ActivityTopUpSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.Button btnClose;

    public ActivityTopUpSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observable fields are registered with the base class.
        super(component, root, 0);
        this.tvMessage = root.findViewById(R.id.tv_message);
        this.btnClose = root.findViewById(R.id.btn_close);
        setRootTag(root);
    }

    @NonNull
    public static ActivityTopUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopUpSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the inflated root itself rather than the
        // parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_top_up_success, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopUpSuccessBinding bind(View view) {
        return new ActivityTopUpSuccessBinding(DataBindingUtil.getDefaultComponent(), view);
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
