/*
 * Wraps an already inflated debug Lottie dialog layout, giving typed access to its title text and
 * its LinearLayout container. Only bind is offered, so the caller inflates the layout itself and
 * passes in the root. bind calls the constructor, which looks up both views once and tags the root
 * with this binding. No variables exist, so the binding overrides do nothing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_debug_lottie. */
public class DialogDebugLottieBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout container;

    public DialogDebugLottieBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.titleText = root.findViewById(R.id.title_text);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    @NonNull
    public static DialogDebugLottieBinding bind(View view) {
        // The view should be the root of dialog_debug_lottie; a tree without these ids leaves the
        // fields null.
        return new DialogDebugLottieBinding(DataBindingUtil.getDefaultComponent(), view);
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
