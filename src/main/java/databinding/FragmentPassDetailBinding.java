/*
 * Declares the pass detail screen's views and the factories that build its binding, while
 * FragmentPassDetailBindingImpl supplies the data-binding hooks. Every factory ends in bind, which
 * always creates the Impl subclass. That subclass runs this constructor's view lookups first and
 * only then sets the root tag. The fields cover the title and active-pass notice, two benefit
 * rows, the flat-rate group with its texts and button, both prices, the check-out button and the
 * more text.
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

/** Binding of layout/fragment_pass_detail; FragmentPassDetailBindingImpl is its implementation. */
public abstract class FragmentPassDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView haveActivePass;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.zensarix.business.ui.pass.detail.PassBenefitView durationItem;
    @NonNull
    public final com.zensarix.business.ui.pass.detail.PassBenefitView benefitItem;
    @NonNull
    public final android.widget.TextView bundleLabel;
    @NonNull
    public final android.widget.LinearLayout flatRateGroup;
    @NonNull
    public final android.widget.TextView flatRateInfo;
    @NonNull
    public final android.widget.TextView flatRateExtra;
    @NonNull
    public final android.widget.TextView flatRateButton;
    @NonNull
    public final android.widget.TextView originalPrice;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.Button checkOut;
    @NonNull
    public final android.widget.TextView more;

    /**
     * Protected because only subclasses construct it. It looks up all thirteen views but does not
     * tag the root, leaving that to the subclass once construction is complete.
     */
    protected FragmentPassDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.haveActivePass = root.findViewById(R.id.have_active_pass);
        this.title = root.findViewById(R.id.title);
        this.durationItem = root.findViewById(R.id.duration_item);
        this.benefitItem = root.findViewById(R.id.benefit_item);
        this.bundleLabel = root.findViewById(R.id.bundle_label);
        this.flatRateGroup = root.findViewById(R.id.flat_rate_group);
        this.flatRateInfo = root.findViewById(R.id.flat_rate_info);
        this.flatRateExtra = root.findViewById(R.id.flat_rate_extra);
        this.flatRateButton = root.findViewById(R.id.flat_rate_button);
        this.originalPrice = root.findViewById(R.id.original_price);
        this.price = root.findViewById(R.id.price);
        this.checkOut = root.findViewById(R.id.check_out);
        this.more = root.findViewById(R.id.more);
    }

    @NonNull
    public static FragmentPassDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPassDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached during inflation so bind gets the layout's root, not the parent.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_pass_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPassDetailBinding bind(@NonNull View view) {
        // The return type is the abstract class, but the object is always the Impl, which carries
        // the hook overrides.
        return new FragmentPassDetailBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
