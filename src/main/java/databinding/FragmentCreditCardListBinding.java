/*
 * Abstract holder for the payment-card list layout: a title, an add-card text, the card list and a
 * no-payment-method text. inflate creates the tree with LayoutInflater, attaches it when asked,
 * and passes it to bind. bind always builds a FragmentCreditCardListBindingImpl, whose constructor
 * chain finds the four views once.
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

/** Binding of layout/fragment_credit_card_list; FragmentCreditCardListBindingImpl is its implementation. */
public abstract class FragmentCreditCardListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView addCard;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView noPaymentMethod;

    protected FragmentCreditCardListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields, so no local fields are tracked for changes.
        super(component, root, 0);
        this.title = root.findViewById(R.id.title);
        this.addCard = root.findViewById(R.id.add_card);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.noPaymentMethod = root.findViewById(R.id.no_payment_method);
    }

    @NonNull
    public static FragmentCreditCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreditCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent only for layout params; the add happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_credit_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreditCardListBinding bind(View view) {
        // A new binding per call; binding the same view again replaces the root's tag with the
        // newer object.
        return new FragmentCreditCardListBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
