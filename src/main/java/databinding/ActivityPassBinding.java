/*
 * Holds the activity_pass views that callers use directly: an app bar container, its toolbar and a
 * notice bar. Inflating reads the layout, adds its root to a parent if asked, and hands the root
 * to bind. bind always returns an ActivityPassBindingImpl built with the library's default
 * component.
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

/** Binding of layout/activity_pass; ActivityPassBindingImpl is its implementation. */
public abstract class ActivityPassBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout appBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.zensarix.business.view.uikit.SnackBarToastView noticeBar;

    protected ActivityPassBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.appBar = root.findViewById(R.id.app_bar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.noticeBar = root.findViewById(R.id.notice_bar);
    }

    @NonNull
    public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent, while the addView below decides attachment.
        View root = inflater.inflate(R.layout.activity_pass, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The one-argument inflate
            // passes false, so a null parent is never used there.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPassBinding bind(@NonNull View view) {
        return new ActivityPassBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
