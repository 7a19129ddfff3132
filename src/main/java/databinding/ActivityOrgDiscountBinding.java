/*
 * Binding for the organisation discount screen, which is also its own concrete type. The
 * constructor finds twelve views by id, then tags the root with this binding. They are four
 * LinearLayouts (container, apply_view, padding_view, success_view), the toolbar and scroll view,
 * the email field, two buttons and the text and title-description views. bind is the only factory,
 * so callers inflate the layout themselves.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.TitleDescriptionView;

/** Binding of layout/activity_org_discount. */
public class ActivityOrgDiscountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout applyView;
    @NonNull
    public final EditText email;
    @NonNull
    public final Button submit;
    @NonNull
    public final LinearLayout paddingView;
    @NonNull
    public final TextView updateEmail;
    @NonNull
    public final LinearLayout successView;
    @NonNull
    public final TitleDescriptionView validUntil;
    @NonNull
    public final TextView changeMyOrganisation;
    @NonNull
    public final Button redeemNow;

    public ActivityOrgDiscountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 0: the base class tracks no observable fields.
        super(component, root, 0);
        // Each of the twelve lookups returns null if the view lacks that id.
        this.container = root.findViewById(R.id.container);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.applyView = root.findViewById(R.id.apply_view);
        this.email = root.findViewById(R.id.email);
        this.submit = root.findViewById(R.id.submit);
        this.paddingView = root.findViewById(R.id.padding_view);
        this.updateEmail = root.findViewById(R.id.update_email);
        this.successView = root.findViewById(R.id.success_view);
        this.validUntil = root.findViewById(R.id.valid_until);
        this.changeMyOrganisation = root.findViewById(R.id.change_my_organisation);
        this.redeemNow = root.findViewById(R.id.redeem_now);
        // Runs after every field is assigned, and DataBindingUtil.getBinding(root) then returns
        // this instance.
        setRootTag(root);
    }

    @NonNull
    public static ActivityOrgDiscountBinding bind(View view) {
        // Wraps whatever view is passed with no check of its layout, so callers must hand in an
        // inflated activity_org_discount.
        return new ActivityOrgDiscountBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False because there is nothing bound to re-run.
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
        // Refuses every variable id, as this binding has no variables.
        return false;
    }
}
