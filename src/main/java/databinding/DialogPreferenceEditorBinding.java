/*
 * Declares the title, input field, error text and the cancel and submit buttons of the
 * dialog_preference_editor layout, resolved by id in the protected constructor. The static bind
 * wraps an already inflated root by constructing DialogPreferenceEditorBindingImpl with the
 * default component. No inflate method is offered, so callers inflate the layout themselves.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/dialog_preference_editor; DialogPreferenceEditorBindingImpl is its implementation. */
public abstract class DialogPreferenceEditorBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView error;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button submit;

    protected DialogPreferenceEditorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.input = root.findViewById(R.id.input);
        this.error = root.findViewById(R.id.error);
        this.cancel = root.findViewById(R.id.cancel);
        this.submit = root.findViewById(R.id.submit);
    }

    @NonNull
    public static DialogPreferenceEditorBinding bind(View view) {
        // view must be the root of this layout, since every id is looked up from it.
        return new DialogPreferenceEditorBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
