/*
 * Holds the notification screen's prompt text and list, found by id in the constructor. There is
 * no inflate helper: callers inflate the layout and pass its root to bind, which always returns an
 * ActivityNotificationBindingImpl made with the default component.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/activity_notification; ActivityNotificationBindingImpl is its implementation. */
public abstract class ActivityNotificationBinding extends ViewDataBinding {
    @NonNull
    public final TextView prompt;
    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityNotificationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Null if the view passed in has no prompt id, and the same holds for recycler_view.
        this.prompt = root.findViewById(R.id.prompt);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static ActivityNotificationBinding bind(View view) {
        return new ActivityNotificationBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
