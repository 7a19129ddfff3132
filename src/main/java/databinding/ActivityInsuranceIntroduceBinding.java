/*
 * Exposes the insurance intro screen's description text and got-it button, looked up by id in the
 * constructor. There is no inflate helper: callers inflate the layout themselves and pass the root
 * to bind, which always builds ActivityInsuranceIntroduceBindingImpl with the default component.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_insurance_introduce; ActivityInsuranceIntroduceBindingImpl is its implementation. */
public abstract class ActivityInsuranceIntroduceBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final Button gotIt;

    protected ActivityInsuranceIntroduceBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Either field is null if the bound view lacks that id.
        this.description = root.findViewById(R.id.description);
        this.gotIt = root.findViewById(R.id.got_it);
    }

    @NonNull
    public static ActivityInsuranceIntroduceBinding bind(View view) {
        return new ActivityInsuranceIntroduceBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
