/*
 * Wraps an inflated activity_setting tree and exposes eighteen views as fields. These are property
 * rows for phone, email, concession pass and the two policies, toggle rows for notification,
 * email, SMS, location service and usage, the labels and containers for identification, location
 * service and usage, and the logout and delete-account buttons. There is no inflate method: the
 * caller inflates the layout and passes its root to bind, which runs the constructor so each id is
 * resolved once. No variables are declared, so the binding lifecycle never evaluates or refreshes
 * anything.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.PropertyPreference;
import com.zensarix.business.view.uikit.TogglePreference;

/** Binding of layout/activity_setting. */
public class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final PropertyPreference phoneNumber;
    @NonNull
    public final PropertyPreference email;
    @NonNull
    public final TextView identificationLabel;
    @NonNull
    public final LinearLayout identificationContainer;
    @NonNull
    public final PropertyPreference concessionPass;
    @NonNull
    public final TogglePreference notificationSwitch;
    @NonNull
    public final TogglePreference emailSwitch;
    @NonNull
    public final TogglePreference smsSwitch;
    @NonNull
    public final TextView locationService;
    @NonNull
    public final LinearLayout locationServiceContainer;
    @NonNull
    public final TogglePreference locationServiceSwitch;
    @NonNull
    public final TextView usageData;
    @NonNull
    public final LinearLayout usageDataContainer;
    @NonNull
    public final TogglePreference usageSwitch;
    @NonNull
    public final PropertyPreference privacyPolicy;
    @NonNull
    public final PropertyPreference cookiePolicy;
    @NonNull
    public final Button logout;
    @NonNull
    public final Button deleteAccount;

    public ActivitySettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero local fields, so no observable object is watched.
        super(component, root, 0);
        this.phoneNumber = root.findViewById(R.id.phone_number);
        // The email PropertyPreference and the emailSwitch toggle are different views with
        // different ids.
        this.email = root.findViewById(R.id.email);
        this.identificationLabel = root.findViewById(R.id.identification_label);
        // Each findViewById returns null if the id is absent from the tree, leaving the @NonNull
        // field null.
        this.identificationContainer = root.findViewById(R.id.identification_container);
        this.concessionPass = root.findViewById(R.id.concession_pass);
        this.notificationSwitch = root.findViewById(R.id.notification_switch);
        this.emailSwitch = root.findViewById(R.id.email_switch);
        this.smsSwitch = root.findViewById(R.id.sms_switch);
        this.locationService = root.findViewById(R.id.location_service);
        this.locationServiceContainer = root.findViewById(R.id.location_service_container);
        this.locationServiceSwitch = root.findViewById(R.id.location_service_switch);
        this.usageData = root.findViewById(R.id.usage_data);
        this.usageDataContainer = root.findViewById(R.id.usage_data_container);
        this.usageSwitch = root.findViewById(R.id.usage_switch);
        this.privacyPolicy = root.findViewById(R.id.privacy_policy);
        this.cookiePolicy = root.findViewById(R.id.cookie_policy);
        this.logout = root.findViewById(R.id.logout);
        this.deleteAccount = root.findViewById(R.id.delete_account);
        // Tags the root after all lookups so the library can return this binding for the view.
        setRootTag(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(View view) {
        // Creates the binding from an existing root using the default component, which is null
        // unless one has been set.
        return new ActivitySettingBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Every variable id is refused.
        return false;
    }
}
