/*
 * Subclass of DialogVerifyOrganizationEmailBinding that adds nothing. Its constructor forwards
 * both arguments, so view lookup, root tagging and the no-op hooks all come from the parent class.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The implementation of {@link DialogVerifyOrganizationEmailBinding}, built by DataBinderMapperImpl for layout/dialog_verify_organization_email. */
public class DialogVerifyOrganizationEmailBindingImpl extends DialogVerifyOrganizationEmailBinding {

    public DialogVerifyOrganizationEmailBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
    }
}
