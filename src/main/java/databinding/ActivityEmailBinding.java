/*
 * Abstract binding for the email entry screen. It holds a progress view, heading and description
 * texts, the email field, an error text and a next button, each found by id in the constructor.
 * bind constructs ActivityEmailBindingImpl directly with the default component, so that subclass
 * supplies the data-binding hooks.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.RegisterProgressView;

/** Binding of layout/activity_email; ActivityEmailBindingImpl is its implementation. */
public abstract class ActivityEmailBinding extends ViewDataBinding {
    @NonNull
    public final RegisterProgressView registerProgressView;
    @NonNull
    public final TextView tvEnterEmail;
    @NonNull
    public final TextView tvEmailDesc;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final TextView tvEmailError;
    @NonNull
    public final Button tvEmailNext;

    protected ActivityEmailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 declares no observable local fields. This constructor only fills the view fields
        // and sets no root tag.
        super(component, root, 0);
        this.registerProgressView = root.findViewById(R.id.register_progress_view);
        this.tvEnterEmail = root.findViewById(R.id.tv_enter_email);
        this.tvEmailDesc = root.findViewById(R.id.tv_email_desc);
        this.etEmail = root.findViewById(R.id.et_email);
        this.tvEmailError = root.findViewById(R.id.tv_email_error);
        this.tvEmailNext = root.findViewById(R.id.tv_email_next);
    }

    @NonNull
    public static ActivityEmailBinding bind(View view) {
        // Each call creates a new instance. The view must come from a layout carrying these ids,
        // or the matching fields are null.
        return new ActivityEmailBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
