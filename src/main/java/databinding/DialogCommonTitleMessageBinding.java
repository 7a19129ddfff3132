/*
 * Provides typed access to the close icon, title, message, and positive and negative buttons of a
 * generic title-and-message dialog layout. inflate builds the view tree and passes its root to
 * bind, which constructs this class directly. The constructor looks up each view once by id and
 * then tags the root with the binding. Only the three-argument inflate exists, so callers must
 * pass a parent argument, which may be null. No variables are declared, so the binding overrides
 * are inert.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_common_title_message. */
public class DialogCommonTitleMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button positive;
    @NonNull
    public final Button negative;

    public DialogCommonTitleMessageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.close = root.findViewById(R.id.close);
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.positive = root.findViewById(R.id.positive);
        this.negative = root.findViewById(R.id.negative);
        // Tagging the root lets DataBindingUtil.getBinding on the root view return this object
        // later.
        setRootTag(root);
    }

    @NonNull
    public static DialogCommonTitleMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is forced to false here, so root only contributes layout params; if
        // attachToRoot is true and root is null, addView throws NullPointerException.
        View view = inflater.inflate(R.layout.dialog_common_title_message, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogCommonTitleMessageBinding bind(@NonNull View view) {
        return new DialogCommonTitleMessageBinding(DataBindingUtil.getDefaultComponent(), view);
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
