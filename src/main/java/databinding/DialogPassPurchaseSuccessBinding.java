/*
 * Declares the done button and info text of the dialog_pass_purchase_success layout, resolved by
 * id in the protected constructor. inflate runs LayoutInflater with attaching off, adds the root
 * to the parent when asked, and passes it to bind. bind constructs
 * DialogPassPurchaseSuccessBindingImpl with the default component.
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

/** Binding of layout/dialog_pass_purchase_success; DialogPassPurchaseSuccessBindingImpl is its implementation. */
public abstract class DialogPassPurchaseSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button done;
    @NonNull
    public final android.widget.TextView info;

    protected DialogPassPurchaseSuccessBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.done = root.findViewById(R.id.done);
        this.info = root.findViewById(R.id.info);
    }

    @NonNull
    public static DialogPassPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPassPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching off keeps the returned view the layout root, which bind needs.
        View root = inflater.inflate(R.layout.dialog_pass_purchase_success, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPassPurchaseSuccessBinding bind(View view) {
        return new DialogPassPurchaseSuccessBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
