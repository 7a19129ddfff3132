/*
 * Abstract holder for the debug layout's info text and list. inflate builds the tree with
 * LayoutInflater, adds it to the parent only when asked, and calls bind, which always builds a
 * FragmentDebugBindingImpl.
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

/** Binding of layout/fragment_debug; FragmentDebugBindingImpl is its implementation. */
public abstract class FragmentDebugBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentDebugBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields; the two lookups below run once and their results never change.
        super(component, root, 0);
        this.infoText = root.findViewById(R.id.info_text);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, with an explicit addView below; a null parent with attachToParent
        // true throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugBinding bind(@NonNull View view) {
        return new FragmentDebugBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
