/*
 * Exposes the next button of the how-to-take-photo layout as a typed field, looked up once from a
 * view that has already been inflated. bind is its only factory, and the binding carries no
 * variables or observed fields.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_how_to_take_photo. */
public class FragmentHowToTakePhotoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button nextButton;

    public FragmentHowToTakePhotoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange can always return false.
        super(component, root, 0);
        this.nextButton = root.findViewById(R.id.next_button);
        setRootTag(root);
    }

    @NonNull
    public static FragmentHowToTakePhotoBinding bind(@NonNull View view) {
        return new FragmentHowToTakePhotoBinding(DataBindingUtil.getDefaultComponent(), view);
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
