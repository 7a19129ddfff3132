/*
 * Binds an already inflated driving license failure dialog, exposing its title, description text
 * and understand button. Callers inflate the layout themselves and pass the root to bind, which
 * constructs the binding. The constructor resolves the three views by id once and then tags the
 * root. The layout declares no variables, so the callbacks do nothing and report no pending work.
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

/** Binding of layout/dialog_driving_license_failure. */
public class DialogDrivingLicenseFailureBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView desc;
    @NonNull
    public final Button understand;

    public DialogDrivingLicenseFailureBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.desc = root.findViewById(R.id.desc);
        this.understand = root.findViewById(R.id.understand);
        // Tagging the root lets DataBindingUtil.getBinding on that view return this binding later.
        setRootTag(root);
    }

    @NonNull
    public static DialogDrivingLicenseFailureBinding bind(View view) {
        return new DialogDrivingLicenseFailureBinding(DataBindingUtil.getDefaultComponent(), view);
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
