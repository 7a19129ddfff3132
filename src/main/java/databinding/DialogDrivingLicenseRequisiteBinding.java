/*
 * Binds an already inflated driving license requisite dialog, giving typed access to its confirm
 * and cancel buttons. Only bind is provided, so callers inflate the layout themselves and pass in
 * its root. The constructor finds both buttons once by id and tags the root with this binding. No
 * variables or observed fields exist, so the overrides are inert.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_driving_license_requisite. */
public class DialogDrivingLicenseRequisiteBinding extends ViewDataBinding {
    @NonNull
    public final Button confirm;
    @NonNull
    public final Button cancel;

    public DialogDrivingLicenseRequisiteBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.confirm = root.findViewById(R.id.confirm);
        this.cancel = root.findViewById(R.id.cancel);
        setRootTag(root);
    }

    @NonNull
    public static DialogDrivingLicenseRequisiteBinding bind(View view) {
        // The default component from DataBindingUtil is passed on to ViewDataBinding; no code in
        // this class reads it.
        return new DialogDrivingLicenseRequisiteBinding(DataBindingUtil.getDefaultComponent(), view);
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
