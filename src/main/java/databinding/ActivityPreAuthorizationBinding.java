/*
 * Wraps an already inflated activity_pre_authorization root as a binding that exposes its
 * container, title text and next button. bind builds it with the library's default component. The
 * constructor looks each view up once and tags the root, and every binding callback reports no
 * work.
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

/** Binding of layout/activity_pre_authorization. */
public class ActivityPreAuthorizationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button next;

    public ActivityPreAuthorizationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // A missing id leaves the field null despite the @NonNull marker.
        this.container = root.findViewById(R.id.container);
        this.title = root.findViewById(R.id.title);
        this.next = root.findViewById(R.id.next);
        setRootTag(root);
    }

    @NonNull
    public static ActivityPreAuthorizationBinding bind(View view) {
        // Accepts any view, but ids are searched only beneath it, so pass this layout's root.
        return new ActivityPreAuthorizationBinding(DataBindingUtil.getDefaultComponent(), view);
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
