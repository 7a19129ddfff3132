/*
 * Wraps an already inflated activity_parking_photo root as a data binding that exposes no child
 * views, variables or observed fields. Create it with bind on that root. The constructor tags the
 * root with this binding, and every callback reports no work.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/activity_parking_photo. */
public class ActivityParkingPhotoBinding extends ViewDataBinding {

    public ActivityParkingPhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the count of observed local fields, so no observable is ever registered and
        // onFieldChange has nothing to react to.
        super(component, root, 0);
        setRootTag(root);
    }

    @NonNull
    public static ActivityParkingPhotoBinding bind(@NonNull View view) {
        return new ActivityParkingPhotoBinding(DataBindingUtil.getDefaultComponent(), view);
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
