/*
 * Binds the special-discount screen's banner and container and keeps one piece of state, the
 * banner string. setBannerText stores that string, pushes it into the banner view and sets the
 * banner's visibility in one call, while getBannerText reads back the stored string; the generic
 * hooks stay empty because the banner is set by hand, not through a layout variable.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_special_discount. */
public class ActivitySpecialDiscountBinding extends ViewDataBinding {
    @NonNull
    public final TextView banner;
    @NonNull
    public final LinearLayout container;

    @Nullable
    protected String mBannerText;

    public ActivitySpecialDiscountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.banner = root.findViewById(R.id.banner);
        this.container = root.findViewById(R.id.container);
        setRootTag(root);
    }

    /** The banner shows the text and hides itself without one. */
    public void setBannerText(@Nullable String bannerText) {
        this.mBannerText = bannerText;
        banner.setText(bannerText);
        // Null and "" both give GONE, so the banner takes no space; "10% off" gives VISIBLE.
        banner.setVisibility(bannerText == null || bannerText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public String getBannerText() {
        // Returns the stored value, not the view's current text, so edits made directly on banner
        // are not seen here.
        return mBannerText;
    }

    @NonNull
    public static ActivitySpecialDiscountBinding bind(@NonNull View view) {
        return new ActivitySpecialDiscountBinding(DataBindingUtil.getDefaultComponent(), view);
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
