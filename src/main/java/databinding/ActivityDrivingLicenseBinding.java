/*
 * Binding for the driving license screen. It holds a registration progress view, a scroll view
 * with a description and a BulletView of rules, an image preview inside its own FrameLayout, and
 * upload, retake, submit and not-now buttons. Callers inflate the layout and pass its root to
 * bind, whose constructor fetches each view by id once and tags the root. The layout has no
 * variables, so the binding hooks do nothing and screen code drives the views directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.BulletView;
import com.zensarix.business.view.uikit.RegisterProgressView;

/** Binding of layout/activity_driving_license. */
public class ActivityDrivingLicenseBinding extends ViewDataBinding {
    @NonNull
    public final RegisterProgressView progress;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView description;
    @NonNull
    public final BulletView rules;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final Button upload;
    @NonNull
    public final Button retake;
    @NonNull
    public final Button submit;
    @NonNull
    public final Button notNow;

    public ActivityDrivingLicenseBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observable local fields are tracked.
        super(component, root, 0);
        this.progress = root.findViewById(R.id.progress);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.description = root.findViewById(R.id.description);
        this.rules = root.findViewById(R.id.rules);
        this.previewContainer = root.findViewById(R.id.preview_container);
        this.preview = root.findViewById(R.id.preview);
        this.upload = root.findViewById(R.id.upload);
        this.retake = root.findViewById(R.id.retake);
        this.submit = root.findViewById(R.id.submit);
        this.notNow = root.findViewById(R.id.not_now);
        // Tagging the root lets DataBindingUtil.getBinding return this instance for the view.
        setRootTag(root);
    }

    @NonNull
    public static ActivityDrivingLicenseBinding bind(@NonNull View view) {
        // Each call creates a new binding and redoes all ten lookups.
        return new ActivityDrivingLicenseBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; state reaches the views only through the public fields.
        return false;
    }
}
