/*
 * Holds typed references to the minimum and maximum texts, the currency text, the amount field,
 * the next button, the close icon and the placeholder view of the top-up amount dialog layout. The
 * class is abstract: inflate inflates the layout and calls bind, and bind always constructs
 * DialogEnterTopUpAmountBindingImpl. That subclass's constructor first runs the lookups here and
 * then tags the root. The binding callbacks live in that subclass.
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

/** Binding of layout/dialog_enter_top_up_amount; DialogEnterTopUpAmountBindingImpl is its implementation. */
public abstract class DialogEnterTopUpAmountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView minimumText;
    @NonNull
    public final android.widget.TextView maximumText;
    @NonNull
    public final android.widget.TextView currency;
    @NonNull
    public final android.widget.EditText amount;
    @NonNull
    public final android.widget.Button next;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.view.View placeholder;

    /**
     * The constructor is protected, so instances come only through bind or a subclass; it resolves
     * every view once by id and does not tag the root itself.
     */
    protected DialogEnterTopUpAmountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.minimumText = root.findViewById(R.id.minimum_text);
        this.maximumText = root.findViewById(R.id.maximum_text);
        this.currency = root.findViewById(R.id.currency);
        this.amount = root.findViewById(R.id.amount);
        this.next = root.findViewById(R.id.next);
        this.close = root.findViewById(R.id.close);
        this.placeholder = root.findViewById(R.id.placeholder);
    }

    @NonNull
    public static DialogEnterTopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnterTopUpAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_enter_top_up_amount, parent, false);
        // The parent must be non-null when attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnterTopUpAmountBinding bind(View view) {
        return new DialogEnterTopUpAmountBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
