/*
 * Abstract holder for the link text view of the empty-coupon layout. The concrete
 * EmptyCouponViewBindingImpl supplies the binding hooks and the root tag. inflate inflates the
 * layout itself, optionally attaches it, and hands the view to bind, which always builds a new
 * Impl.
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

/** Binding of layout/empty_coupon_view; EmptyCouponViewBindingImpl is its implementation. */
public abstract class EmptyCouponViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView link;

    protected EmptyCouponViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero local fields, because nothing in this layout is observed.
        super(component, root, 0);
        this.link = root.findViewById(R.id.link);
    }

    @NonNull
    public static EmptyCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyCouponViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done explicitly below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.empty_coupon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyCouponViewBinding bind(@NonNull View view) {
        return new EmptyCouponViewBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
