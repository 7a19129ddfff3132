/*
 * Binds the unregistered home screen: a logo container and logo image, plus a nested
 * LayoutLoginTypeBinding for the login-type section. The constructor resolves the two views,
 * builds the nested binding over that section's subtree with the same component, then tags the
 * root; bind is the only entry point and the hooks are empty.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/**
 * Binding of layout/activity_unregisted_home. The layout keeps the ids the older
 * view.activity.UnregisteredHomeActivity binds with ButterKnife (view_logo, iv_logo,
 * root_login_type), so the fields read those.
 */
public class ActivityUnregistedHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout logoContainer;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LayoutLoginTypeBinding loginType;

    public ActivityUnregistedHomeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.logoContainer = root.findViewById(R.id.view_logo);
        this.logo = root.findViewById(R.id.iv_logo);
        // The nested binding gets only the subtree view and shares this binding's component; it is
        // built before the root is tagged.
        this.loginType = new LayoutLoginTypeBinding(component, root.findViewById(R.id.root_login_type));
        setRootTag(root);
    }

    @NonNull
    public static ActivityUnregistedHomeBinding bind(View view) {
        // The view must be the inflated root of activity_unregisted_home.
        return new ActivityUnregistedHomeBinding(DataBindingUtil.getDefaultComponent(), view);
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
