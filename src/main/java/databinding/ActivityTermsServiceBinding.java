/*
 * Binds the terms-of-service screen: two content text views and agree and exit buttons, each
 * looked up by id once in the constructor, with the root tagged so the binding can be fetched from
 * it. Only bind is offered, so the caller inflates the layout itself and passes its root; the
 * hooks are empty since nothing is bound by expression.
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

/** Binding of layout/activity_terms_service. */
public class ActivityTermsServiceBinding extends ViewDataBinding {
    @NonNull
    public final TextView txTermsServiceContent1;
    @NonNull
    public final TextView txTermsServiceContent2;
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnExit;

    public ActivityTermsServiceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observable fields, so nothing is registered for onFieldChange.
        super(component, root, 0);
        this.txTermsServiceContent1 = root.findViewById(R.id.tx_terms_service_content1);
        this.txTermsServiceContent2 = root.findViewById(R.id.tx_terms_service_content2);
        this.btnAgree = root.findViewById(R.id.btn_agree);
        this.btnExit = root.findViewById(R.id.btn_exit);
        setRootTag(root);
    }

    @NonNull
    public static ActivityTermsServiceBinding bind(View view) {
        // The view must be the root of activity_terms_service, or the fields end up null.
        return new ActivityTermsServiceBinding(DataBindingUtil.getDefaultComponent(), view);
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
