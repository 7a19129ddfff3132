/*
 * Exposes the close icon, captured image, and retake and submit buttons of an already inflated
 * age-verification view tree. bind constructs it directly from the view, and the constructor looks
 * each view up once by id. No variables or observed fields exist, so the binding hooks are empty.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/fragment_age_verification. */
public class FragmentAgeVerificationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Button retake;
    @NonNull
    public final Button submit;

    public FragmentAgeVerificationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // If the tree holds no view with one of these ids, that field is left null.
        this.close = root.findViewById(R.id.close);
        this.image = root.findViewById(R.id.image);
        this.retake = root.findViewById(R.id.retake);
        this.submit = root.findViewById(R.id.submit);
        // Stores this binding as the root's tag, where library lookups on the view find it.
        setRootTag(root);
    }

    @NonNull
    public static FragmentAgeVerificationBinding bind(View view) {
        return new FragmentAgeVerificationBinding(DataBindingUtil.getDefaultComponent(), view);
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
