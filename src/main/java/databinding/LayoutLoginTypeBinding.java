/*
 * Exposes the sign-in option views of the login-type layout: the root ConstraintLayout, the
 * mobile, Google and Facebook entry frames, the last-used marker and the terms text. Only bind
 * creates it, so the caller inflates the layout first; the constructor then casts the root, looks
 * up the other views by id and tags the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.BubbleView;

/**
 * Binding of layout/layout_login_type, the sign-in options included by activity_unregisted_home.
 * The terms text keeps the id login_terms_condition that the older screen binds.
 */
public class LayoutLoginTypeBinding extends ViewDataBinding {
    /**
     * This field is the root view itself, not a child looked up by id.
     */
    @NonNull
    public final ConstraintLayout loginTypeLayout;
    @NonNull
    public final FrameLayout signInWithMobile;
    @NonNull
    public final FrameLayout signInWithGoogle;
    @NonNull
    public final FrameLayout signInWithFacebook;
    /**
     * Found by id like the other children; null if the layout lacks that id.
     */
    @NonNull
    public final BubbleView lastSignInType;
    @NonNull
    public final TextView termsAndCondition;

    public LayoutLoginTypeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        this.loginTypeLayout = (ConstraintLayout) root;
        this.signInWithMobile = root.findViewById(R.id.sign_in_with_mobile);
        this.signInWithGoogle = root.findViewById(R.id.sign_in_with_google);
        this.signInWithFacebook = root.findViewById(R.id.sign_in_with_facebook);
        this.lastSignInType = root.findViewById(R.id.last_sign_in_type);
        this.termsAndCondition = root.findViewById(R.id.login_terms_condition);
        // Tags the root so DataBindingUtil.getBinding can return this binding.
        setRootTag(root);
    }

    @NonNull
    public static LayoutLoginTypeBinding bind(View view) {
        // The view is not null-checked here; a null view fails in the constructor.
        return new LayoutLoginTypeBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as no variables exist.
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
