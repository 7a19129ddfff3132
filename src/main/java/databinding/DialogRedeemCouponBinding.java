/*
 * Exposes the cancel and submit buttons, the input field and the error text of the redeem-coupon
 * dialog. Unlike bindings that go through DataBindingUtil's mapper, inflate here inflates the
 * layout itself and bind calls the constructor directly, so the object returned is always of this
 * class. The constructor finds the four views by id and then tags the root with the binding.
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

/** Binding of layout/dialog_redeem_coupon. */
public class DialogRedeemCouponBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button cancel;
    @NonNull
    public final android.widget.Button submit;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final android.widget.TextView error;

    public DialogRedeemCouponBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.cancel = root.findViewById(R.id.cancel);
        this.submit = root.findViewById(R.id.submit);
        this.input = root.findViewById(R.id.input);
        this.error = root.findViewById(R.id.error);
        // Tagging the root lets the data binding library map this view back to this binding later.
        setRootTag(root);
    }

    @NonNull
    public static DialogRedeemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedeemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent without attaching it, so the parent supplies
        // layout params. Attachment happens below only when asked, and it then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_redeem_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedeemCouponBinding bind(View view) {
        // Each call builds a new binding, even if the view already carries one.
        return new DialogRedeemCouponBinding(DataBindingUtil.getDefaultComponent(), view);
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
