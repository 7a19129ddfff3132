package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/layout_neuron_textarea. */
public class LayoutNeuronTextareaBinding extends ViewDataBinding {
    @NonNull
    public final TextView hint;
    @NonNull
    public final EditText comment;
    @NonNull
    public final TextView counter;
    @NonNull
    public final TextView error;

    public LayoutNeuronTextareaBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.hint = root.findViewById(R.id.hint);
        this.comment = root.findViewById(R.id.comment);
        this.counter = root.findViewById(R.id.counter);
        this.error = root.findViewById(R.id.error);
        setRootTag(root);
    }

    @NonNull
    public static LayoutNeuronTextareaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.layout_neuron_textarea, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutNeuronTextareaBinding bind(@NonNull View view) {
        return new LayoutNeuronTextareaBinding(DataBindingUtil.getDefaultComponent(), view);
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
