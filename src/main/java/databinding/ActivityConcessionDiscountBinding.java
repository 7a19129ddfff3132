/*
 * Binding for the concession discount screen. It holds a toolbar, four LinearLayout sections
 * (success, underReview, unSuccess and apply) and four ProfileTitleDescriptionOpenItem views,
 * three of them for support files. It also holds two application link texts and three action
 * buttons. Only bind is offered, so callers inflate the layout themselves and pass its root. The
 * constructor then fetches every view by id and tags the root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.ProfileTitleDescriptionOpenItem;

/** Binding of layout/activity_concession_discount. */
public class ActivityConcessionDiscountBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout success;
    @NonNull
    public final ProfileTitleDescriptionOpenItem titleDescriptionVerifiedUntil;
    @NonNull
    public final ProfileTitleDescriptionOpenItem layoutSupportFilesVerified;
    @NonNull
    public final Button redeemNow;
    @NonNull
    public final LinearLayout underReview;
    @NonNull
    public final ProfileTitleDescriptionOpenItem layoutSupportFilesPending;
    @NonNull
    public final TextView viewApplication;
    @NonNull
    public final LinearLayout unSuccess;
    @NonNull
    public final ProfileTitleDescriptionOpenItem layoutSupportFilesFailed;
    /**
     * A second application link with its own id, separate from viewApplication, so each needs its
     * own click handling.
     */
    @NonNull
    public final TextView viewApplicationA;
    @NonNull
    public final Button tryAgain;
    @NonNull
    public final LinearLayout apply;
    @NonNull
    public final Button applyNow;

    public ActivityConcessionDiscountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observable fields are tracked; onFieldChange below always returns false.
        super(component, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.success = root.findViewById(R.id.success);
        this.titleDescriptionVerifiedUntil = root.findViewById(R.id.title_description_verified_until);
        this.layoutSupportFilesVerified = root.findViewById(R.id.layout_support_files_verified);
        this.redeemNow = root.findViewById(R.id.redeem_now);
        this.underReview = root.findViewById(R.id.under_review);
        this.layoutSupportFilesPending = root.findViewById(R.id.layout_support_files_pending);
        this.viewApplication = root.findViewById(R.id.view_application);
        this.unSuccess = root.findViewById(R.id.un_success);
        this.layoutSupportFilesFailed = root.findViewById(R.id.layout_support_files_failed);
        this.viewApplicationA = root.findViewById(R.id.view_application_a);
        this.tryAgain = root.findViewById(R.id.try_again);
        this.apply = root.findViewById(R.id.apply);
        this.applyNow = root.findViewById(R.id.apply_now);
        // The tag lets DataBindingUtil.getBinding find this instance from the root.
        setRootTag(root);
    }

    @NonNull
    public static ActivityConcessionDiscountBinding bind(View view) {
        return new ActivityConcessionDiscountBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports nothing pending, so executePendingBindings does no work.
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
        // No variable id is recognised; screen code sets section visibility and text on the fields
        // directly.
        return false;
    }
}
