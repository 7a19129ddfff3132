/*
 * Exposes the profile screen's views as typed fields. These are a container, toolbar, avatar, name
 * and email, three ProfileDataDetailItem trip stats, buttons for trips, wallet and settings, two
 * ProfileAccessItem entries and an image view named adView. Only bind creates the binding, over a
 * root inflated elsewhere. The constructor looks up all fourteen views in one pass and tags the
 * root. No expression, variable or observable field is declared, so every override below is a
 * no-op.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.ProfileAccessItem;
import com.zensarix.business.view.uikit.ProfileDataDetailItem;

/** Binding of layout/activity_profile. */
public class ActivityProfileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView email;
    /**
     * The three trip fields share the custom ProfileDataDetailItem type. Each id must resolve to
     * that type, or the assignment in the constructor throws ClassCastException.
     */
    @NonNull
    public final ProfileDataDetailItem tripNum;
    @NonNull
    public final ProfileDataDetailItem tripMileage;
    @NonNull
    public final ProfileDataDetailItem tripCarbon;
    @NonNull
    public final Button trips;
    @NonNull
    public final Button wallet;
    @NonNull
    public final ProfileAccessItem neuronAccess;
    @NonNull
    public final ProfileAccessItem neuronForBusiness;
    @NonNull
    public final ImageView adView;
    @NonNull
    public final Button settings;

    public ActivityProfileBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 means no observed fields are registered, so onFieldChange never sees a change.
        super(component, root, 0);
        this.container = root.findViewById(R.id.container);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.avatar = root.findViewById(R.id.avatar);
        this.userName = root.findViewById(R.id.user_name);
        this.email = root.findViewById(R.id.email);
        this.tripNum = root.findViewById(R.id.trip_num);
        this.tripMileage = root.findViewById(R.id.trip_mileage);
        this.tripCarbon = root.findViewById(R.id.trip_carbon);
        this.trips = root.findViewById(R.id.trips);
        this.wallet = root.findViewById(R.id.wallet);
        this.neuronAccess = root.findViewById(R.id.neuron_access);
        this.neuronForBusiness = root.findViewById(R.id.neuron_for_business);
        this.adView = root.findViewById(R.id.ad_view);
        this.settings = root.findViewById(R.id.settings);
        // Tagging comes after the lookups, once every field is set, and lets the binding be
        // fetched from the root later.
        setRootTag(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(View view) {
        // ids are searched only beneath view, so it should be the activity_profile root.
        return new ActivityProfileBinding(DataBindingUtil.getDefaultComponent(), view);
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
        return false;
    }
}
