/*
 * Binds a bullet row made of a bullet marker text and a content text. Only the three-argument
 * inflate exists, so callers always state the parent and whether to attach. It inflates
 * item_bullet and passes the view to bind, which looks up both texts and tags the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/item_bullet. */
public class ItemBulletBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBullet;
    @NonNull
    public final TextView tvContent;

    public ItemBulletBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // A missing id leaves the field null, since findViewById returns null when the view is
        // absent.
        this.tvBullet = root.findViewById(R.id.tv_bullet);
        this.tvContent = root.findViewById(R.id.tv_content);
        setRootTag(root);
    }

    @NonNull
    public static ItemBulletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflating with attach false lets root supply layout params only; attachToRoot true with
        // a null root throws at addView.
        View view = inflater.inflate(R.layout.item_bullet, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemBulletBinding bind(@NonNull View view) {
        return new ItemBulletBinding(DataBindingUtil.getDefaultComponent(), view);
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
