/*
 * Declares the pass list layout's RecyclerView and the inflate and bind factories, leaving the
 * hooks and the root tag to FragmentPassListBindingImpl. Both inflate overloads end in bind, which
 * always builds that subclass with the default component.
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

/** Binding of layout/fragment_pass_list; FragmentPassListBindingImpl is its implementation. */
public abstract class FragmentPassListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    protected FragmentPassListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // The root tag is not set here; the subclass sets it after this constructor returns.
        this.list = root.findViewById(R.id.list);
    }

    @NonNull
    public static FragmentPassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind wraps the layout root. A null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_pass_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPassListBinding bind(View view) {
        return new FragmentPassListBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
