/*
 * Wraps an inflated activity_receive_commumications_uk root as a binding over its registration
 * progress view, description text and two buttons, btnSure and btnNotNow. bind is the only factory
 * and uses the library's default component. The constructor finds each view once and tags the
 * root. No variables or observables are declared, so the overrides do nothing.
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
import com.zensarix.business.view.uikit.RegisterProgressView;

/** Binding of layout/activity_receive_commumications_uk. */
public class ActivityReceiveCommumicationsUkBinding extends ViewDataBinding {
    @NonNull
    public final RegisterProgressView registerProgressView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final Button btnNotNow;

    public ActivityReceiveCommumicationsUkBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Each lookup runs once. A missing id leaves that field null even though it is marked
        // @NonNull.
        this.registerProgressView = root.findViewById(R.id.register_progress_view);
        this.tvDesc = root.findViewById(R.id.tv_desc);
        this.btnSure = root.findViewById(R.id.btn_sure);
        this.btnNotNow = root.findViewById(R.id.btn_not_now);
        setRootTag(root);
    }

    @NonNull
    public static ActivityReceiveCommumicationsUkBinding bind(View view) {
        // ids are searched only beneath view, so pass this layout's root.
        return new ActivityReceiveCommumicationsUkBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No bound expressions exist, so executePendingBindings never has anything to run.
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
