/*
 * Binds the top-up screen: the top-up button, the amount container and amount text, and the
 * about_ride_minute text, looked up once in the protected constructor. Both inflate overloads end
 * in bind, whose subclass tags the root after this lookup has run.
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

/** Binding of layout/activity_top_up; ActivityTopUpBindingImpl is its implementation. */
public abstract class ActivityTopUpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button topUp;
    @NonNull
    public final android.widget.LinearLayout amountContainer;
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView aboutRideMinute;

    protected ActivityTopUpBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observable fields; the layout declares nothing the binding watches.
        super(component, root, 0);
        this.topUp = root.findViewById(R.id.top_up);
        this.amountContainer = root.findViewById(R.id.amount_container);
        this.amount = root.findViewById(R.id.amount);
        this.aboutRideMinute = root.findViewById(R.id.about_ride_minute);
    }

    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; whether the view is added depends on
        // attachToParent.
        View root = inflater.inflate(R.layout.activity_top_up, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopUpBinding bind(View view) {
        return new ActivityTopUpBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
