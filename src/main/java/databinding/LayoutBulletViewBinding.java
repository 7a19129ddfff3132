/*
 * Wraps an inflated bullet-view layout and exposes its container LinearLayout; it has no binding
 * variables and observes no fields. inflate builds the view tree, attaches it if asked, and passes
 * it to bind. bind calls the constructor, which looks up the container and tags the root so the
 * binding can be found again from the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_bullet_view. */
public class LayoutBulletViewBinding extends ViewDataBinding {
    /**
     * Found by id anywhere under root; it is null if the inflated layout has no view with that id.
     */
    @NonNull
    public final LinearLayout container;

    public LayoutBulletViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the count of observable fields to track, so no change listeners are ever
        // registered.
        super(component, root, 0);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    @NonNull
    public static LayoutBulletViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The view is inflated with attachToRoot false so root can supply its layout params, then
        // added by hand; attachToRoot true with a null root throws NullPointerException at
        // addView.
        View view = inflater.inflate(R.layout.layout_bullet_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutBulletViewBinding bind(@NonNull View view) {
        return new LayoutBulletViewBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    /**
     * The layout declares no variables, so there is nothing to write to the views.
     */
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

    /**
     * Returns false for every id, reporting that no variable was accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
