/*
 * Holds typed references to an icon image, a title text and a description text found in an
 * inflated root view. inflate reads the layout resource, may add the root to a parent, then hands
 * off to bind, which calls the constructor with the default component. The binding itself has no
 * variables, so its hooks do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/view_pass_benefit. */
public class ViewPassBenefitBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView descriptionText;

    /**
     * Each field is filled by an id lookup on the root, so the layout must contain all three ids.
     */
    public ViewPassBenefitBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.iconImage = root.findViewById(R.id.icon_image);
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        setRootTag(root);
    }

    @NonNull
    public static ViewPassBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself; attachToParent true therefore needs a non-null parent.
     */
    @NonNull
    public static ViewPassBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pass_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPassBenefitBinding bind(@NonNull View view) {
        return new ViewPassBenefitBinding(DataBindingUtil.getDefaultComponent(), view);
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
