package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_container; ActivityContainerBinding2 is its implementation. */
public abstract class ActivityContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected ActivityContainerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.container = root.findViewById(R.id.container);
    }

    @NonNull
    public static ActivityContainerBinding bind(@NonNull View view) {
        return new ActivityContainerBinding2(DataBindingUtil.getDefaultComponent(), view);
    }
}
