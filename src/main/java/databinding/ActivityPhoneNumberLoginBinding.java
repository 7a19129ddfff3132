/*
 * Binds activity_phone_number_login, exposing the country code picker, phone number field,
 * registration progress view and next button, and stores an isSocialLogin flag. bind is the only
 * factory; it wraps an existing root and tags it. The flag sits in a plain field: executeBindings
 * is empty and setVariable refuses every id, so setting it changes no view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hbb20.CountryCodePicker;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.RegisterProgressView;

/** Binding of layout/activity_phone_number_login. */
public class ActivityPhoneNumberLoginBinding extends ViewDataBinding {
    @NonNull
    public final CountryCodePicker countryCodePicker;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final RegisterProgressView registerProgress;
    @NonNull
    public final Button next;

    /**
     * Null until setIsSocialLogin is called. It is a boxed Boolean, so unset stays distinct from
     * false.
     */
    @Nullable
    protected Boolean mIsSocialLogin;

    public ActivityPhoneNumberLoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.countryCodePicker = root.findViewById(R.id.country_code_picker);
        this.phoneNumber = root.findViewById(R.id.phone_number);
        this.registerProgress = root.findViewById(R.id.register_progress);
        this.next = root.findViewById(R.id.next);
        setRootTag(root);
    }

    public void setIsSocialLogin(@Nullable Boolean isSocialLogin) {
        // Only stores the value and requests no rebinding. Callers read it back through
        // getIsSocialLogin.
        this.mIsSocialLogin = isSocialLogin;
    }

    @Nullable
    public Boolean getIsSocialLogin() {
        return mIsSocialLogin;
    }

    @NonNull
    public static ActivityPhoneNumberLoginBinding bind(View view) {
        // view should be this layout's root, because each id is searched only beneath it.
        return new ActivityPhoneNumberLoginBinding(DataBindingUtil.getDefaultComponent(), view);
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
