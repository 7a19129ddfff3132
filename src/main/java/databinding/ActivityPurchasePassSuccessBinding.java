/*
 * Binds the pass purchase success screen: a description text, a second info text and a close
 * button. inflate reads activity_purchase_pass_success, attaches it if asked, and passes the root
 * to bind. The constructor resolves each view once and tags the root with the binding. All binding
 * callbacks are empty because the layout declares no variables or observed fields.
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

/** Binding of layout/activity_purchase_pass_success. */
public class ActivityPurchasePassSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvInfo2;
    @NonNull
    public final android.widget.Button close;

    public ActivityPurchasePassSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the count of observed local fields, so no observable ever triggers
        // onFieldChange.
        super(component, root, 0);
        // Lookups run once. An id missing from the layout leaves its field null despite @NonNull.
        this.tvDescription = root.findViewById(R.id.tv_description);
        this.tvInfo2 = root.findViewById(R.id.tv_info2);
        this.close = root.findViewById(R.id.close);
        setRootTag(root);
    }

    @NonNull
    public static ActivityPurchasePassSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchasePassSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so layout params are computed, but attachment waits for the
        // check below.
        View root = inflater.inflate(R.layout.activity_purchase_pass_success, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The one-argument inflate
            // passes false with null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchasePassSuccessBinding bind(View view) {
        return new ActivityPurchasePassSuccessBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever dirty, so executePendingBindings has no work.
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
