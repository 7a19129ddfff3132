/*
 * Declares the views of the add-payment-card layout and how its binding is made. inflate inflates
 * the layout, attaches it when asked, then calls bind. bind always constructs
 * ActivityAddPaymentCardBindingImpl over the view. The view fields are filled in by id under the
 * root in this class's constructor.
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

/** Binding of layout/activity_add_payment_card; ActivityAddPaymentCardBindingImpl is its implementation. */
public abstract class ActivityAddPaymentCardBinding extends ViewDataBinding {
    @NonNull
    public final com.stripe.android.view.CardInputWidget cardInputWidget;
    @NonNull
    public final android.widget.FrameLayout cardContainer;
    @NonNull
    public final com.zensarix.business.view.uikit.NeuronEditText cardHolderName;
    @NonNull
    public final com.zensarix.business.view.uikit.NeuronEditText postalCode;
    @NonNull
    public final android.widget.Button submit;
    @NonNull
    public final android.widget.TextView scanCard;
    @NonNull
    public final android.widget.FrameLayout scannerContainer;

    protected ActivityAddPaymentCardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // No observable local fields are registered for this layout.
        super(component, root, 0);
        this.cardInputWidget = root.findViewById(R.id.card_input_widget);
        this.cardContainer = root.findViewById(R.id.card_container);
        this.cardHolderName = root.findViewById(R.id.card_holder_name);
        this.postalCode = root.findViewById(R.id.postal_code);
        this.submit = root.findViewById(R.id.submit);
        this.scanCard = root.findViewById(R.id.scan_card);
        this.scannerContainer = root.findViewById(R.id.scanner_container);
    }

    @NonNull
    public static ActivityAddPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddPaymentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while leaving attachment off lets the root's layout_ attributes
        // become layout params suited to that parent.
        View root = inflater.inflate(R.layout.activity_add_payment_card, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so the view the binding wraps is the
            // inflated root, not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddPaymentCardBinding bind(@NonNull View view) {
        // The binding comes from a direct constructor call, not from data binding's layout lookup,
        // so the view's layout is never checked.
        return new ActivityAddPaymentCardBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
